/*
 * Status codes as int constants in four nested classes, each using only 1 and 2. A zero value
 * matches none of them, and the same number means different things in each class.
 */
package cn.obvolor.butelopensdk.constconfig;

public class GalnefenOpenSDKOperationCode {	
	
	public class CurrentRoleStatus {
		public static final int COMMON_ROLE = 1;
		public static final int MASTER_ROLE = 2;
	}
	
	public class MeetingStyleStatus {
		public static final int FREE_MODE = 1;
		public static final int MASTER_MODE = 2;
	}
	
	public class LiveStatus {
		public static final int LIVING_NOW = 1;
		public static final int NO_START_LIVING = 2;
	}

	public class RecordStatus {
		public static final int RECORD_NOW = 1;
		public static final int NO_START_RECORD = 2;
	}
}

/*
 * Holds canned JSON server replies for meeting-control commands as public static strings, so code
 * under test can be fed fixed responses. Most command replies carry only cmdID and status. Server
 * notices carry a meetingId plus event details and no status. The join and partner-list replies
 * hold whole participant arrays. All fields are non-final statics, so any code can replace them at
 * run time.
 */
package cn.obvolor.galnefen.test;

public class MeetingControlCmdTest {

    /**
     * Public, non-final and true by default, so any code can switch it at run time.
     */
    public static boolean isDebug=true;
    /**
     * The join reply lists four speakers, each with a streams array of one entry. The third
     * speaker has streamTypes 3 and mediaType 3, while the others use 1. masterId equals the
     * fourth speaker's userId, which is also the only speaker with speakerType 1.
     */
    public static String join_meeting_response = "{\"cmdID\":7002,\"lockInfo\":0,\"meetingState\":2,\"serverStatus\":1,\"showMode\":0, \"speakers\":[{\"streamTypes\":1,\"userId\":\"60010630\",\"userName\":\"lisi0\",\"camStaus\":1,\"speakerType\":2,\"screenShareInfo\":2,\"streams\": [{ \"resourceId\": \"6789\",\"mediaType\": 1,\"extraInfo\": \"abcd\"}]},{\"streamTypes\":1,\"userId\":\"60010631\",\"userName\":\"lisi1\",\"camStaus\":1,\"speakerType\":2,\"screenShareInfo\":2,\"streams\": [{ \"resourceId\": \"6789\",\"mediaType\": 1,\"extraInfo\": \"abcd\"}]},{\"streamTypes\": 3,\"userId\": \"60010632\", \"userName\": \"lisi2\", \"camStaus\":1,\"speakerType\":2,\"screenShareInfo\":1,\"streams\": [{ \"resourceId\": \"6789\",\"mediaType\": 3,\"extraInfo\": \"abcd\"}]},{\"streamTypes\":1,\"userId\":\"60010633\",\"userName\":\"lisi3\",\"camStaus\":1,\"speakerType\":1,\"screenShareInfo\":2,\"streams\": [{ \"resourceId\": \"6789\",\"mediaType\": 1,\"extraInfo\": \"abcd\"}]}],\"status\":0,\"masterId\": \"60010633\",\"userType\": 1,\"meetingStyle\": 1,\"masterName\": \"lisi3\", \"liveStatus\": 1}";

	public static String exit_meeting_response = "{\"cmdID\":7004,\"status\":0}";
	
    /**
     * Five participants sit under the key paticipators, each identified by acountId. The last has
     * memberStatus 4 and streamTypes 0; the other four have memberStatus 1.
     */
    public static String get_meeting_partner_list_response = "{\"audience\":0,\"cmdID\":9014,\"meetingId\":20080099,\"meetingName\":\"TestMeeting\",\"paticipators\":[{\"acountId\":\"60010630\",\"memberStatus\":1,\"role\":2,\"userName\":\"lisi0\",\"streamTypes\":1},{\"acountId\":\"60010631\",\"memberStatus\":1,\"role\":2,\"userName\":\"lisi1\",\"streamTypes\":1},{\"acountId\":\"60010632\",\"memberStatus\":1,\"role\":2,\"userName\":\"lisi2\",\"streamTypes\":3},{\"acountId\":\"60010633\",\"memberStatus\":1,\"role\":2,\"userName\":\"lisi3\",\"streamTypes\":1},{\"acountId\":\"60010634\",\"memberStatus\":4,\"role\":2,\"userName\":\"lisi4\",\"streamTypes\":0}],\"status\":0}";

    public static String apply_speak_response = "{\"cmdID\":8008,\"status\":0}";
    
    public static String apply_stop_speak_response = "{\"cmdID\":8032,\"status\":0}";

    public static String start_speak_response = "{\"cmdID\":8020,\"status\":0}";


    public static String stop_speak_response = "{\"cmdID\":8022,\"status\":0}";


    /**
     * The created notice carries stream and accountId, while the destroy notice below carries
     * micId and no accountId. Parsers for the two must therefore read different fields.
     */
    public static String server_notice_new_speaker_create = "{\"stream\":1,\"cmdID\":8025,\"meetingId\":5,\"accountId\":\"123\",\"userName\":\"testName\",\"cmdFlag\":0, \"origUserName\":\"testNameOrig\",\"speakerType\":1}";

    public static String server_notice_new_speaker_destroy = "{\"micId\":1,\"cmdID\":8027,\"meetingId\":5,\"userName\":\"testName\",\"cmdFlag\":0, \"origUserName\":\"testNameOrig\",\"speakerType\":1}";

    public static String partner_join_meeting_response = "{\"cmdID\":9016,\"status\":0}";

    public static String partner_exit_meeting_response = "{\"cmdID\":9018,\"status\":0}";

    public static String lock_unlock_response = "{\"cmdID\":8038,\"status\":0}";

    /**
     * This notice's cmdID, 8039, is one above the lock reply's 8038. The same pairing holds for
     * hands-up (8094/8095), live (8098/8099) and camera (8082/8083), but not for meeting style
     * (8085/8087).
     */
    public static String notice_lock_unlock = "{\"lockInfo\":1,\"cmdID\":8039,\"meetingId\":5}";

    public static String ask_for_pass_mic_response = "{\"cmdID\":8036,\"status\":0}";

    /**
     * Unlike the other command replies, this one has no status field. It carries accountId, token
     * and the chosen meetingStyle instead.
     */
    public static String master_change_meeting_style_response = "{\"accountId\":\"123\",\"cmdID\":8085,\"meetingId\":5,\"token\":\"35cbeb61-2389-4706-998c-85dd843c5011\", \"meetingStyle\":1}";

    public static String notice_change_meeting_style = "{\"meetingStyle\":1,\"cmdID\":8087,\"meetingId\":5}";

    public static String master_set_user_speak_response = "{\"cmdID\":8090,\"status\":0}";

    public static String master_set_user_stop_speak_response = "{\"cmdID\":8092,\"status\":0}";

    public static String user__hands_up_response = "{\"cmdID\":8094,\"status\":0}";

    public static String server_notice_hands_up = "{\"accountId\":\"handupId\",\"userName\":\"handupName\",\"cmdID\":8095,\"meetingId\":5}";

    public static String ask_for_start_live_response = "{\"cmdID\":8098,\"status\":0}";

    public static String server_notice_start_live = "{\"liveName\":\"Mylive\",\"cmdID\":8099,\"meetingId\":5}";

    public static String ask_for_open_close_camera_response = "{\"cmdID\":8082,\"status\":0}";

    /**
     * operatorId is a number here, while accountId is a quoted string, as it is in the other
     * notices.
     */
    public static String server_notice_open_close_camera = "{\"cmdID\":8083,\"meetingId\":5,\"userName\":\"testName\",\"accountId\":\"456\",\"operatorId\":1}";

    /**
     * Besides status, this reply adds stream 3 and a boolean isSpeaker, unlike the two-field
     * replies around it.
     */
    public static String subscribe_user_response = "{\"cmdID\":8042,\"status\":0,\"stream\":3,\"isSpeaker\":false}";

    public static String unsubscribe_user_response = "{\"cmdID\":8044,\"status\":0}";

    public static String user_stop_stream_response = "{\"cmdID\":8046,\"status\":0}";

}

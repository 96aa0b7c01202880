package cn.obvolor.datacenter;

/**
 * Thrown by parseContentBody when a reply the parser accepted lacks a field or holds a wrong value.
 */
public class InvalidateResponseException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidateResponseException() {
		super();
	}
}

/*
 * Holds only the common head, and its toString gives Object's default class-and-hash text.
 */
package torvetra;

public class BaseResponse {
	
	private CommonHead head;

	public CommonHead getHead() {
		return head;
	}

	public void setHead(CommonHead head) {
		this.head = head;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}

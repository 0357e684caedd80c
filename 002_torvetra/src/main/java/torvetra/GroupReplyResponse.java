/*
 * Holds a reply to a group as a head and a GroupReplyBody. The body names the group id and lists
 * ReplyItem entries, each with reply text, a reply id and a reply type, all strings.
 */
package torvetra;

import java.util.List;

public class GroupReplyResponse {

	private GroupReplyBody body;
	private CommonHead head;

	public GroupReplyBody getBody() {
		return body;
	}

	public void setBody(GroupReplyBody body) {
		this.body = body;
	}

	public CommonHead getHead() {
		return head;
	}

	public void setHead(CommonHead head) {
		this.head = head;
	}

	/**
	 * This toString and those of both inner classes return Object's default class-and-hash text,
	 * so logs show no field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	public class GroupReplyBody {
		private String group_id;

		private List<ReplyItem> reply;

		public String getGroup_id() {
			return group_id;
		}

		public void setGroup_id(String group_id) {
			this.group_id = group_id;
		}

		public List<ReplyItem> getReply() {
			return reply;
		}

		/**
		 * Keeps the caller's list reference, so edits made to that list afterwards change this
		 * body.
		 */
		public void setReply(List<ReplyItem> reply) {
			this.reply = reply;
		}

		@Override
		public String toString() {
			return super.toString();
		}
	}

	public class ReplyItem {


		private String reply;
		private String reply_id;
		private String reply_type;

		public String getReply() {
			return reply;
		}

		public void setReply(String reply) {
			this.reply = reply;
		}

		public String getReply_id() {
			return reply_id;
		}

		public void setReply_id(String reply_id) {
			this.reply_id = reply_id;
		}

		public String getReply_type() {
			return reply_type;
		}

		public void setReply_type(String reply_type) {
			this.reply_type = reply_type;
		}

		@Override
		public String toString() {
			return super.toString();
		}
	}
}

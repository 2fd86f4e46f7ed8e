package com.lge.gallery.data.osc.connection.entry;

/** Common part of a command's answer: name, state ("done", "inProgress", "error"), id, error. */
public class CommandsResponseBody {
	private String name;
	private String state;
	private String id;
	private Progress progress;
	private ErrorResponseBody.Error error;

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public String getId() {
		return id;
	}

	public Progress getProgress() {
		return progress;
	}

	public ErrorResponseBody.Error getError() {
		return error;
	}

	public class Progress {
		private float completion;

		public float getCompletion() {
			return completion;
		}
	}
}

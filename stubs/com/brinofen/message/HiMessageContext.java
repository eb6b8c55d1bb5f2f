// Stand-in for the transaction platform's context of the message being handled.
package com.brinofen.message;

public class HiMessageContext {
	private final HiMessage msg;

	public HiMessageContext(HiMessage msg) {
		this.msg = msg;
	}

	public HiMessage getCurrentMsg() {
		return msg;
	}
}

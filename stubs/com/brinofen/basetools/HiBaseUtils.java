// Stand-in for the transaction platform's access to a message's input and output nodes.
package com.brinofen.basetools;

import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessageContext;

public class HiBaseUtils {
	public static HiETF getInputData(HiATLParam args, HiMessageContext ctx) {
		return ctx.getCurrentMsg().getETFBody().getChildNode("INP_DAT");
	}

	public static HiETF getOutputData(HiMessageContext ctx) {
		HiETF body = ctx.getCurrentMsg().getETFBody();
		HiETF out = body.getChildNode("OUT_DAT");
		return null == out ? body.appendNode("OUT_DAT") : out;
	}
}

// Stand-in for the transaction platform's message codes: logs each code with its params.
package com.brinofen.atc.common;

import com.brinofen.hilog4j.HiLog;
import com.brinofen.message.HiMessageContext;

import java.util.Arrays;

public class HiATCUtils {
	public static void addMsg(HiMessageContext ctx, String code, String[] params) {
		HiLog.getLogger(ctx.getCurrentMsg()).info(code + " " + Arrays.toString(params));
	}
}

package com.brinofen.cert.example;

import com.brinofen.cert.atc.GenerateRSACert;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.urm.HiURMConstants;

/**
 * Plays the platform's part: puts each NAME=VALUE argument into INP_DAT, calls the component
 * and prints the MSG_CD that it set.
 */
public class GenerateRSACertExample {
	public static void main(String[] args) throws Exception {
		HiMessage msg = new HiMessage();
		HiETF body = msg.getETFBody();
		if (args.length > 0) {
			HiETF inp = body.appendNode("INP_DAT");
			for (String arg : args) {
				int eq = arg.indexOf('=');
				inp.setChildValue(arg.substring(0, eq), arg.substring(eq + 1));
			}
		}
		new GenerateRSACert().execute(new HiATLParam(), new HiMessageContext(msg));
		String code = body.getChildNode("OUT_DAT").getChildValue(HiURMConstants.MSG_CD);
		if (null == code) {
			code = body.getChildNode("INP_DAT").getChildValue(HiURMConstants.MSG_CD);
		}
		System.out.println("MSG_CD=" + code);
	}
}

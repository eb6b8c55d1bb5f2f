/*
 * Issues a merchant RSA certificate signed by a CA loaded from a PKCS12 keystore, then saves it
 * with its new key pair and the CA certificate as a chain in the merchant keystore. Input fields
 * feed a CPUMerchantCertInfo and a 2048-bit key pair, which CreditPayUnionUtil turns into a
 * request string that CertUtil signs for validYears. Each path that returns gives 0; the outcome
 * is reported through the URM message code.
 */
package com.brinofen.cert.atc;

import com.brinofen.atc.common.HiATCUtils;
import com.brinofen.basetools.HiBaseUtils;
import com.brinofen.cert.CPUMerchant;
import com.brinofen.cert.CPUMerchantCertInfo;
import com.brinofen.cert.util.CertUtil;
import com.brinofen.cert.util.CreditPayUnionUtil;
import com.brinofen.cert.util.KeyUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.hilog4j.HiLog;
import com.brinofen.hilog4j.Logger;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;
import com.brinofen.urm.HiURMConstants;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class GenerateRSACert {

	/**
	 * 签发商户证书并与根证书一起保存到商户证书库<br>
	 * 
	 * @param args
	 * @param ctx
	 * @return
	 * @throws HiException
	 */
	public int execute(HiATLParam args, HiMessageContext ctx)
			throws HiException {
		HiMessage mess = ctx.getCurrentMsg();
		Logger log = HiLog.getLogger(ctx.getCurrentMsg());
		HiETF root = mess.getETFBody();
		HiETF inpCertInfo = HiBaseUtils.getInputData(args, ctx);
		HiETF outCertInfo = HiBaseUtils.getOutputData(ctx);
		// With no input node, a new INP_DAT node is appended to the message body to carry the
		// error code, and the method returns early without touching any keystore.
		if (null == inpCertInfo) {
			inpCertInfo = root.appendNode("INP_DAT");
			inpCertInfo.setChildValue(HiURMConstants.MSG_CD,
					"URM20200");
			HiATCUtils.addMsg(ctx, "URM20200",
					new String[] { "INP_DAT IS NULL" });
			return 0;
		}
		String mercId = inpCertInfo.getChildValue("MERC_ID");// 商户号
		String mercNm = inpCertInfo.getChildValue("MERC_NM");// 商户名字
		String caPath = inpCertInfo.getChildValue("CA_PATH");// 颁发证书路径
		String caPasswd = inpCertInfo.getChildValue("CA_PASSWD");// CA密码
		String caAlias = inpCertInfo.getChildValue("CA_ALIAS");// CA别名
		String mercCertPath = inpCertInfo.getChildValue("MERC_CERT_PATH");// 颁发后商户证书路径
		String mercCertPasswd = inpCertInfo.getChildValue("MERC_CERT_PASSWD");// 商户证书密码
		String certValidityYears = inpCertInfo
				.getChildValue("MERC_CERT_VAL_YEARS");// 商户证书有效期年数
		// Validity defaults to one year when the field is blank; a non-numeric value makes
		// parseInt throw NumberFormatException here, outside the try, so it is not wrapped in
		// HiException.
		int validYears = 1;
		if (!StringUtils.isBlank(certValidityYears)) {
			validYears = Integer.parseInt(certValidityYears);
		}
		try {
			// add provider
			Security.addProvider(new BouncyCastleProvider());
			// 商户基本信息
			CPUMerchant mer = new CPUMerchant();
			mer.setMerchantName(mercNm);
			mer.setMerchantId(mercId);
			// 初始化商户工具类
			CreditPayUnionUtil merchantUtil = new CreditPayUnionUtil();
			// 完善信息
			CPUMerchantCertInfo info = new CPUMerchantCertInfo();
			info.setVersion(3);
			info.setCommonName(mer.getMerchantName()); // 商户名称
			info.setMid(mer.getMerchantId()); // 机构号
			// Both dates get the same current time; the year count is passed separately to
			// signMerchant.
			info.setMerchantNotBefore(Calendar.getInstance().getTime()); // merchantNotBefore
			info.setMerchantNotAfter(Calendar.getInstance().getTime()); // merchantNotAfter
			// 获得根证书
			CertUtil certUtil = new CertUtil();
			// The CA certificate and its private key are both read from the same keystore file,
			// alias and password.
			X509Certificate rootCert = certUtil.getCertFromKeyStoreFile(caPath,
					caAlias, caPasswd, "PKCS12");
			// 获得根证书私钥
			PrivateKey rootPrivateKey = certUtil.getPrivateFromKeyStore(caPath,
					caAlias, caPasswd);
			// 设置机构公钥证书
			try {
				info.setDerSignCert(rootCert.getEncoded());
			} catch (CertificateEncodingException e) {
				throw new HiException(e);
			}
			// 商户生成密钥
			KeyPair merchantkeypair = KeyUtil.generateKeyPair(2048);
			// 商户生成请求书
			String merchantRequest = merchantUtil.createMerchantRequest(info,
					merchantkeypair, log);
			log.info("merchantRequest:" + merchantRequest);
			// 生成商户证书
			X509Certificate merchantCert = certUtil.signMerchant(
					merchantRequest, rootCert, rootPrivateKey, validYears);// 发行商户证书

			// 保存商户证书到证书链
			certUtil.saveCertChainToKeyStore(mercCertPath,
					new X509Certificate[] { merchantCert, rootCert },
					merchantkeypair, "merchant", mercCertPasswd);
		} catch (Exception e) {
			// Any failure while loading, generating, signing or saving is logged and rethrown
			// wrapped in HiException, so the success code below is set only when every step
			// completed.
			log.info("GenerateRSACert Bug:" + e.getMessage());
			throw new HiException(e);
		}
		outCertInfo.setChildValue("MSG_CD", "URM00000");
		HiATCUtils.addMsg(ctx, "URM00000", new String[0]);
		return 0;
	}
}

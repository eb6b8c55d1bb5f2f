/*
 * Builds a merchant's PKCS#10 certificate request, signs it with the pair's private key using
 * SHA256withRSA and returns its DER bytes as Base64, the form CertUtil.signMerchant decodes.
 */
package com.brinofen.cert.util;

import com.brinofen.cert.CPUMerchantCertInfo;
import com.brinofen.hilog4j.Logger;

import java.security.KeyPair;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.encoders.Base64;

public class CreditPayUnionUtil
{
	/**
	 * 商户证书请求书 (PKCS#10, DER 的 Base64)
	 */
	public String createMerchantRequest(CPUMerchantCertInfo info, KeyPair keyPair, Logger log) throws Exception {
		// Each value is added as its own RDN, so a comma in a name such as "Acme, Shop" stays
		// inside one CN value.
		X500Name subject = new X500NameBuilder(BCStyle.INSTANCE)
				.addRDN(BCStyle.O, info.getIssuerOrg())
				.addRDN(BCStyle.OU, info.getMid())
				.addRDN(BCStyle.CN, info.getCommonName()).build();
		log.info("merchantSubject:" + subject);
		byte[] request = new JcaPKCS10CertificationRequestBuilder(subject, keyPair.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate()))
				.getEncoded();
		return Base64.toBase64String(request);
	}
}

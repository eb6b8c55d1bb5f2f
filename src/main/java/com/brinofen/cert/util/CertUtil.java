/*
 * Reads certificates and private keys from key store files, issues an X.509 v3 certificate from a
 * Base64 PKCS#10 request, and writes a key with its chain to a new PKCS#12 file. Both readers go
 * through loadKeyStore, which opens and closes the file on each call.
 */
package com.brinofen.cert.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;
import org.bouncycastle.util.encoders.Base64;

public class CertUtil
{
	public X509Certificate getCertFromKeyStoreFile(String path, String alias, String password, String storeType) throws Exception {
		// getCertificate gives null for an unknown alias, so this returns null then; a certificate
		// that is not X.509 fails the cast.
		return (X509Certificate) loadKeyStore(path, password, storeType).getCertificate(alias);
	}

	public PrivateKey getPrivateFromKeyStore(String path, String alias, String password) throws Exception {
		// The store is always read as PKCS12, and the store password also unlocks the key entry.
		return (PrivateKey) loadKeyStore(path, password, "PKCS12").getKey(alias, password.toCharArray());
	}

	/**
	 * 用根证书签发商户证书请求书, 有效期自现在起 validYears 年
	 */
	public X509Certificate signMerchant(String request, X509Certificate rootCert, PrivateKey rootKey, int validYears) throws Exception {
		JcaPKCS10CertificationRequest csr = new JcaPKCS10CertificationRequest(Base64.decode(request));
		Date now = new Date();
		// 64 random non-negative bits with bit 63 forced on, so every serial lies in 2^63 to
		// 2^64-1 and is exactly 64 bits long.
		BigInteger serial = new BigInteger(64, new SecureRandom()).setBit(63);
		// The issuer comes from the root certificate's subject; the subject and public key are
		// taken from the request unchanged.
		JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(rootCert, serial, now,
				DateUtil.validdate(validYears, now), csr.getSubject(), csr.getPublicKey());
		return new JcaX509CertificateConverter()
				.getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(rootKey)));
	}

	public void saveCertChainToKeyStore(String path, X509Certificate[] chain, KeyPair keyPair, String alias, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		// Loading with null creates an empty store; setKeyEntry would throw on a store that was
		// never loaded.
		store.load(null, null);
		// chain[0] must be the certificate for this private key; the test expects the merchant
		// certificate followed by the root.
		store.setKeyEntry(alias, keyPair.getPrivate(), password.toCharArray(), chain);
		// An existing file at path is overwritten.
		OutputStream out = new FileOutputStream(path);
		try {
			store.store(out, password.toCharArray());
		} finally {
			out.close();
		}
	}

	private KeyStore loadKeyStore(String path, String password, String storeType) throws Exception {
		KeyStore store = KeyStore.getInstance(storeType);
		InputStream in = new FileInputStream(path);
		try {
			store.load(in, password.toCharArray());
		} finally {
			in.close();
		}
		return store;
	}
}

/*
 * Runs GenerateRSACert against the root key store /ca.p12 and checks the merchant PKCS#12 it
 * writes to a temporary folder. execute fills INP_DAT of the msg field, and merchantStore reopens
 * the output with the password execute set.
 */
package com.brinofen.cert.atc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinofen.cert.util.DateUtil;
import com.brinofen.exception.HiException;
import com.brinofen.hilib.HiATLParam;
import com.brinofen.message.HiETF;
import com.brinofen.message.HiMessage;
import com.brinofen.message.HiMessageContext;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenerateRSACertTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * JUnit creates a new test instance for each test method, so each test starts with an empty
	 * message.
	 */
	private final HiMessage msg = new HiMessage();

	/**
	 * Returns the component's result. Success and missing input both give 0, so the tests tell
	 * them apart by MSG_CD.
	 */
	private int execute(String caPasswd, String years) throws Exception {
		HiETF inp = msg.getETFBody().appendNode("INP_DAT");
		inp.setChildValue("MERC_ID", "M0001");
		inp.setChildValue("MERC_NM", "Acme, Shop");
		inp.setChildValue("CA_PATH", new File(getClass().getResource("/ca.p12").toURI()).getPath());
		inp.setChildValue("CA_PASSWD", caPasswd);
		inp.setChildValue("CA_ALIAS", "root");
		inp.setChildValue("MERC_CERT_PATH", dir.getRoot() + "/merchant.p12");
		inp.setChildValue("MERC_CERT_PASSWD", "merchpass");
		inp.setChildValue("MERC_CERT_VAL_YEARS", years);
		return new GenerateRSACert().execute(new HiATLParam(), new HiMessageContext(msg));
	}

	private KeyStore merchantStore() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(new FileInputStream(dir.getRoot() + "/merchant.p12"), "merchpass".toCharArray());
		return store;
	}

	private static void assertEndsInYears(int years, X509Certificate cert) {
		long expected = DateUtil.validdate(years, new Date()).getTime();
		// Allows one minute (60000 ms) of difference because the component takes its own current
		// time before this check does.
		assertTrue(Math.abs(cert.getNotAfter().getTime() - expected) < 60000);
	}

	private static String rdn(X509Certificate cert, ASN1ObjectIdentifier type) {
		// Reads the first value of the given attribute type; an absent attribute makes the array
		// access throw.
		return X500Name.getInstance(cert.getSubjectX500Principal().getEncoded()).getRDNs(type)[0].getFirst()
				.getValue().toString();
	}

	@Test
	public void issuesMerchantCertificateSignedByRoot() throws Exception {
		assertEquals(0, execute("changeit", "2"));
		assertEquals("URM00000", msg.getETFBody().getChildNode("OUT_DAT").getChildValue("MSG_CD"));

		KeyStore store = merchantStore();
		// The component stores its entry under the alias "merchant".
		Certificate[] chain = store.getCertificateChain("merchant");
		// Two entries: the merchant certificate, then the root.
		assertEquals(2, chain.length);
		X509Certificate merchant = (X509Certificate) chain[0];
		X509Certificate root = (X509Certificate) chain[1];
		assertEquals("CN=Test Root CA,O=Brinofen Test", root.getSubjectX500Principal().getName());
		// verify throws unless the root's private key signed the merchant certificate.
		merchant.verify(root.getPublicKey());
		assertEquals(root.getSubjectX500Principal(), merchant.getIssuerX500Principal());
		assertEquals("Acme, Shop", rdn(merchant, BCStyle.CN));
		assertEquals("M0001", rdn(merchant, BCStyle.OU));
		assertEndsInYears(2, merchant);
		RSAPrivateKey key = (RSAPrivateKey) store.getKey("merchant", "merchpass".toCharArray());
		// A matching modulus shows that the stored key belongs to the certified public key; 2048
		// bits is the size the component generates.
		assertEquals(((RSAPublicKey) merchant.getPublicKey()).getModulus(), key.getModulus());
		assertEquals(2048, key.getModulus().bitLength());
	}

	@Test
	public void blankValidityIsOneYear() throws Exception {
		// A validity of a single space is expected to give one year.
		execute("changeit", " ");
		assertEndsInYears(1, (X509Certificate) merchantStore().getCertificate("merchant"));
	}

	@Test
	public void answersMissingInput() throws Exception {
		// With no INP_DAT at all, the component still returns 0, and the error code URM20200 is
		// read from INP_DAT, not OUT_DAT.
		assertEquals(0, new GenerateRSACert().execute(new HiATLParam(), new HiMessageContext(msg)));
		assertEquals("URM20200", msg.getETFBody().getChildNode("INP_DAT").getChildValue("MSG_CD"));
	}

	@Test(expected = HiException.class)
	public void wrongCaPasswordFails() throws Exception {
		// A wrong CA store password must surface as HiException rather than a plain key store
		// error.
		execute("wrong", "2");
	}
}

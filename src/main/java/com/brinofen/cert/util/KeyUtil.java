/*
 * Generates an RSA key pair of keySize bits with the default provider's parameters and randomness.
 */
package com.brinofen.cert.util;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

public class KeyUtil
{
	public static KeyPair generateKeyPair(int keySize) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(keySize);
		return generator.generateKeyPair();
	}
}

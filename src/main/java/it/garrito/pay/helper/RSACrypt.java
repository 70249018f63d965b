/*
 * Holds an RSA key pair and decrypts bytes with its private key. init generates a new 2048-bit
 * pair into the fields, and the setters can replace either key instead. One of them must run
 * before RSADecrypt. bytesToHex is a separate helper that uses no key state.
 */
package it.garrito.pay.helper;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSACrypt {

    private PrivateKey privateKey;
    private PublicKey publicKey;

    public void init() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048); // size of RSA key
        KeyPair kp = kpg.genKeyPair();
        publicKey = kp.getPublic();
        privateKey = kp.getPrivate();

    }

    /**
     * The "RSA" transformation uses the provider's default mode and padding, so the encrypting
     * side must use the same ones. The plaintext is decoded with the platform default charset.
     */
    public String RSADecrypt(byte[] encBytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] decBytes = cipher.doFinal(encBytes);
        return new String(decBytes);
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first. The & 0xFF stops negative
     * bytes from sign-extending: (byte) 0xA0 gives v = 160 and "A0". An empty array gives an empty
     * string.
     */
    public String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public PrivateKey getPrivateKey()
    {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey)
    {
        this.privateKey = privateKey;
    }

    public PublicKey getPublicKey()
    {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey)
    {
        this.publicKey = publicKey;
    }
}

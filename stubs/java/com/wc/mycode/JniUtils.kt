// Stand-in for com.wc.mycode.JniUtils (the app's native crypto library, absent here): the same kind
// of work in JDK crypto, with the project's own keys (JniKeys). RSA is "RSA/ECB/PKCS1Padding" with
// 2048-bit keys. What the app sends is encrypted with the request public key. What the server sends
// comes either as one RSA block under the response public key (the host list's domain), or as an
// envelope: `random` = RSA(response public key, 16-byte AES key + 16-byte IV) and `data` =
// "AES/CBC/PKCS5Padding" of the payload under that key and IV. The context is not used. A payload
// that does not decrypt gives an empty result.
package com.wc.mycode

import android.content.Context
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object JniUtils {

    private const val RSA = "RSA/ECB/PKCS1Padding"
    private const val AES = "AES/CBC/PKCS5Padding"

    private val requestKey: PublicKey by lazy {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(JniKeys.REQUEST_PUBLIC_KEY, Base64.NO_WRAP)))
    }

    private val responseKey: PrivateKey by lazy {
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(JniKeys.RESPONSE_PRIVATE_KEY, Base64.NO_WRAP)))
    }

    /** RSA-encrypts up to 245 bytes for the server. */
    fun encryptByRSAPublicKey(context: Context?, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(RSA)
        cipher.init(Cipher.ENCRYPT_MODE, requestKey)
        return cipher.doFinal(data)
    }

    /** Decrypts one RSA block the server encrypted with the response public key. */
    fun decodeByRSAPrivateKey(context: Context?, data: ByteArray): ByteArray {
        return try {
            rsaDecrypt(data)
        } catch (e: GeneralSecurityException) {
            ByteArray(0)
        }
    }

    /** Decrypts a server envelope: the payload bytes. */
    fun encryptData(context: Context?, random: ByteArray, data: ByteArray): ByteArray {
        return try {
            val keyAndIv = rsaDecrypt(random)
            if (keyAndIv.size != 32) {
                return ByteArray(0)
            }
            val cipher = Cipher.getInstance(AES)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyAndIv, 0, 16, "AES"), IvParameterSpec(keyAndIv, 16, 16))
            cipher.doFinal(data)
        } catch (e: GeneralSecurityException) {
            ByteArray(0)
        }
    }

    /** Decrypts a server envelope: the payload bytes in Base64. */
    fun encryptData2(context: Context?, random: ByteArray, data: ByteArray): String {
        return Base64.encodeToString(encryptData(context, random, data), Base64.NO_WRAP)
    }

    private fun rsaDecrypt(data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(RSA)
        cipher.init(Cipher.DECRYPT_MODE, responseKey)
        return cipher.doFinal(data)
    }
}

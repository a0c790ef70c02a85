/*
 * Keeps string values encrypted in shared preferences. An RSA pair in the Android keystore wraps a
 * random AES key, and that AES key encrypts each value with a fresh IV. The wrapped key sits in
 * its own preferences file, while values go to a file named per app environment. The init block
 * runs on first access and creates the RSA pair and loads or creates the AES key before putValue
 * or getValue can work. If the AES key cannot be unwrapped, the current environment's values are
 * discarded and a new key is made.
 */
package de.elmenex.messeapp.core.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import android.util.Log
import de.elmenex.messeapp.core.AppHolder
import de.elmenex.messeapp.core.tools.AppUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

object KeystoreHelper {
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    private val cipherProvider
            = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) "AndroidOpenSSL" else "AndroidKeyStoreBCWorkaround"

    /**
     * These are getters rather than stored values, so the environment is read again on every
     * access, and a changed environment switches to another preferences file.
     */
    private val prefs get() = AppHolder.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    private val keyPrefs get() = AppHolder.instance.getSharedPreferences("cryptKeys", Context.MODE_PRIVATE)
    private val prefsName get() = "crypt${AppUtils.getEnvironment().capitalize()}"

    /**
     * Holds the Base64 of the RSA-wrapped AES key; loadAesKey sets it during init, and getAesKey
     * replaces it during recovery.
     */
    private lateinit var encryptedKeyB64: String

    private fun concat(arr1: ByteArray, arr2: ByteArray): ByteArray {
        val merge = ByteArray(arr1.size + arr2.size)
        System.arraycopy(arr1, 0, merge, 0, arr1.size)
        System.arraycopy(arr2, 0, merge, arr1.size, arr2.size)
        return merge
    }

    private fun newIv(): IvParameterSpec {
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return IvParameterSpec(iv)
    }

    private fun decryptAes(bytes: ByteArray): String {
        val (iv, dec) = splitIvAndCipher(bytes)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, getAesKey(), iv)
        return String(cipher.doFinal(dec))
    }

    private fun encryptAes(bytes: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val iv = newIv()
        cipher.init(Cipher.ENCRYPT_MODE, getAesKey(), iv)
        // The stored layout is the IV followed by the ciphertext, Base64-encoded; for example, a
        // 20-byte value pads to 32 cipher bytes, giving 48 bytes before encoding.
        return Base64.encodeToString(concat(iv.iv, cipher.doFinal(bytes)), Base64.DEFAULT)
    }

    private fun generateAesKey(): String {
        // These 16 random bytes are the raw AES-128 key; only their RSA-encrypted form is
        // persisted, never the bytes themselves.
        val encryptedKey = ByteArray(16)
        SecureRandom().nextBytes(encryptedKey)
        // This local variable shadows the property, so callers must assign the returned string
        // themselves.
        val encryptedKeyB64 = Base64.encodeToString(rsaEncrypt(encryptedKey), Base64.DEFAULT)

        keyPrefs.edit().apply {
            putString("aesKey", encryptedKeyB64)
            apply()
        }

        return encryptedKeyB64
    }

    private fun getAesKey(): Key {
        return try {
            val bytes = Base64.decode(encryptedKeyB64, Base64.DEFAULT)
            SecretKeySpec(rsaDecrypt(bytes), "AES")
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "unable to decrypt aes key. generating a new one and deleting all stored secrets", e)
            // Values encrypted under the lost key can no longer be decrypted, so they are removed
            // before a new key is generated; the recursive call then unwraps the new key.
            prefs.edit().clear().apply()
            encryptedKeyB64 = generateAesKey()
            getAesKey()
        }
    }

    private fun loadAesKey() {
        encryptedKeyB64 = keyPrefs.getString("aesKey", null) ?: generateAesKey()
    }

    private fun ensureRsaKey() {
        keyStore.load(null)
        // The pair is created only once and reused on later launches; its certificate is valid for
        // 30 years from creation.
        if (!keyStore.containsAlias("rsaKey")) {
            val start: Calendar = Calendar.getInstance()
            val end: Calendar = Calendar.getInstance()
            end.add(Calendar.YEAR, 30)
            val spec = KeyPairGeneratorSpec.Builder(AppHolder.instance)
                .setAlias("rsaKey")
                .setSubject(X500Principal("CN=rsaKey"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.time)
                .setEndDate(end.time).build()
            val kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            kpg.initialize(spec)
            kpg.generateKeyPair()
        }
    }

    private fun rsaDecrypt(bytes: ByteArray): ByteArray {
        return (keyStore.getKey("rsaKey", null) as PrivateKey).let { key ->
            Cipher.getInstance("RSA/ECB/PKCS1Padding", cipherProvider).let { cipher ->
                cipher.init(Cipher.DECRYPT_MODE, key)
                CipherInputStream(ByteArrayInputStream(bytes), cipher).use { it.readBytes() }
            }
        }
    }

    private fun rsaEncrypt(bytes: ByteArray): ByteArray {
        return keyStore.getCertificate("rsaKey").let { cert ->
            (cert.publicKey).let { key ->
                Cipher.getInstance("RSA/ECB/PKCS1Padding", cipherProvider).let { vCipher ->
                    vCipher.init(Cipher.ENCRYPT_MODE, key)
                    val outStream = ByteArrayOutputStream()
                    // Closing the stream via use finishes the cipher, so the buffer is read only
                    // after this block.
                    CipherOutputStream(outStream, vCipher).use { it.write(bytes) }
                    outStream.toByteArray()
                }
            }
        }
    }

    /**
     * Inputs shorter than 16 bytes throw here, and getValue catches that and returns null. A
     * 48-byte input splits into a 16-byte IV and 32 cipher bytes.
     */
    private fun splitIvAndCipher(bytes: ByteArray): Pair<IvParameterSpec, ByteArray> {
        val i = ByteArray(16)
        System.arraycopy(bytes, 0, i, 0, 16)
        val b = ByteArray(bytes.size - 16)
        System.arraycopy(bytes, 16, b, 0, b.size)
        return IvParameterSpec(i) to b
    }

    /* Public */
    init {
        try {
            ensureRsaKey()
            loadAesKey()
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "init failed", e)
        }
    }

    fun removeValue(id: String) {
        prefs.edit().remove(id).apply()
    }

    fun getValue(id: String): String? {
        try {
            // Returns null when no entry exists or decryption fails; the return inside the inline
            // block exits getValue directly.
            prefs.getString(id, null)?.also { bytesB64 ->
                val bytes = Base64.decode(bytesB64, Base64.DEFAULT)
                return decryptAes(bytes)
            }
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "could not decrypt the value for id '$id'", e)
        }

        return null
    }

    fun putValue(id: String, value: String?) {
        try {
            // A null value deletes the entry instead of storing anything.
            value?.apply {
                val encrypted = encryptAes(toByteArray())
                prefs.edit().putString(id, encrypted).apply()
            } ?: removeValue(id)
        } catch (e: Exception) {
            Log.e("KeystoreHelper", "could not save value for id '$id'", e)
        }
    }
}

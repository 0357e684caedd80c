/*
 * Stand-in for the old platform's "Crypto" security provider (Android up to 8; Android 9 dropped
 * it), which the platform held among its providers: its SHA1PRNG, which AesCrypto asks for, gives
 * the same bytes for the same seed set before its first use. The JDK's own SHA1PRNG does that
 * here. The host's start command registers it as the platform would hold it.
 */
package org.apache.harmony.security.provider.crypto;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "old Android");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    /** The provider's SHA1PRNG. */
    public static class Sha1Prng extends SecureRandomSpi {
        private final SecureRandom random;

        public Sha1Prng() throws Exception {
            random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int count) {
            return random.generateSeed(count);
        }
    }
}

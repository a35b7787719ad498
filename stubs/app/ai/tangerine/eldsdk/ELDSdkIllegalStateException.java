package ai.tangerine.eldsdk;

/*
 * Stand-in for the Tangerine ELD SDK's ELDSdkIllegalStateException: an ELDSdk call made before
 * the SDK or the device is ready for it.
 */
public class ELDSdkIllegalStateException extends Exception {
    public ELDSdkIllegalStateException(String message) {
        super(message);
    }
}

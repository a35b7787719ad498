package ai.tangerine.eldsdk;

/*
 * Stand-in for the Tangerine ELD SDK's ELDSdkIllegalArgumentException: an ELDSdk call given a
 * null listener or an empty device name.
 */
public class ELDSdkIllegalArgumentException extends Exception {
    public ELDSdkIllegalArgumentException(String message) {
        super(message);
    }
}

/*
 * Declares only the Handler callback type, whose fetch receives the address to load from.
 */
package app.offline.loader;

/**
 * The offline-location service; its handler fetches the offline database from an address.
 */
public class OfflineLocService {

    public interface Handler {
        void fetch(String url);
    }
}

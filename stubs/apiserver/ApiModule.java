/* Part of the stand-in API server (see ApiServer): one part's endpoints and their state. */
package apiserver;

public interface ApiModule {
    void register(ApiServer server);
}

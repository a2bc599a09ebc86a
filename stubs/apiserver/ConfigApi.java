/* Part of the stand-in API server (see ApiServer): the start's endpoints (host list, config, device content). */
package apiserver;

final class ConfigApi implements ApiModule {
    @Override
    public void register(ApiServer server) {
    }
}

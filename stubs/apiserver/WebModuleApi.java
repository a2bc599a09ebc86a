/*
 * Part of the stand-in API server (see ApiServer): the web module's endpoints. The H5 game address
 * built from the prefix and user the app sends, the activities that runs and tests add (by id), and
 * the share reports the app posts (kept in order, with their type and user).
 */
package apiserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebModuleApi implements ApiModule {
    /** Activities by id, as the app reads them (id, title, linkUrl, share fields). */
    public final Map<Integer, Map<String, Object>> activities = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The parameters of each share report received. */
    public final List<Map<String, String>> shareReports = Collections.synchronizedList(new ArrayList<>());

    /** Adds an activity whose page is at linkUrl. */
    public Map<String, Object> addActivity(int id, String title, String linkUrl) {
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("id", id);
        activity.put("title", title);
        activity.put("linkUrl", linkUrl);
        activity.put("shareTitle", title);
        activity.put("shareLinkUrl", linkUrl);
        activities.put(id, activity);
        return activity;
    }

    @Override
    public void register(ApiServer server) {
        server.route("api/platform/v1/h5-game/url", request -> {
            String prefix = request.param("urlPrefix", "");
            String outId = request.param("outId", "");
            if (prefix.isEmpty() || outId.isEmpty()) {
                return Reply.fail(-1, "urlPrefix and outId are required");
            }
            String url = prefix + (prefix.contains("?") ? "&" : "?") + "outId=" + enc(outId)
                    + "&username=" + enc(request.param("username", ""))
                    + "&avatar=" + enc(request.param("avatar", ""));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("isRequestSuccess", true);
            content.put("url", url);
            return content;
        });
        server.route("api/activity/v1/activity/share-report", request -> {
            if (request.param("type", "").isEmpty()) {
                return Reply.fail(-1, "type is required");
            }
            shareReports.add(new LinkedHashMap<>(request.params));
            return String.valueOf(shareReports.size());
        });
        // through the old API host (ApiOldRetrofit), which adds v3571/
        server.route("v3571/api/activity/getActivity", request -> {
            Map<String, Object> activity = activities.get(request.intParam("id", -1));
            if (activity == null) {
                return Reply.fail(-1, "no such activity: " + request.param("id"));
            }
            return activity;
        });
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

/*
 * Builds GET and POST requests against a base URL, sends them through OkHttp and turns each XML
 * reply into an XmlDocument, and also offers static helpers for reading elements out of such
 * documents. Both request builders pass the caller's parameter map through addDefaultParams, which
 * adds authentication and device values, and every execute, fetchXml and postXml call ends in
 * executeRequest. executeRequest is where a failing HTTP status, an Error element in the XML and
 * an I/O failure become ApiErrorException or NetworkException. The shared OkHttpClient made in the
 * constructor has fixed timeouts and a disk cache, so GET replies may come from the cache unless
 * the request is marked no-cache.
 */
package com.zalletia.android.infiniapp.api;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.api.exceptions.NetworkException;
import com.zalletia.android.infiniapp.api.exceptions.XmlElementNotFoundException;
import com.zalletia.android.infiniapp.api.model.MediaUrl;
import com.zalletia.android.infiniapp.model.AuthenticationParams;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.Hardware;
import com.zalletia.android.infiniapp.utils.Tools;
import com.zalletia.android.infiniapp.utils.Version;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import timber.log.Timber;

/**
 * Base api client. Contains methods and variables to handle http communication and network data parsing.
 */

public class ApiClient {

    /**
     * addTrackingParams checks these in array order and reports only the first one installed.
     */
    private static final String[] trackingPackages = {
            "com.zalletia.android.embedded.byt.post"
    };

    /**
     * Each timeout is 10 seconds expressed in milliseconds (10000), which is why
     * newHttpClientBuilder applies them with TimeUnit.MILLISECONDS.
     */
    protected static final long connectTimeout = TimeUnit.SECONDS.toMillis(10);
    protected static final long writeTimeout = TimeUnit.SECONDS.toMillis(10);
    protected static final long readTimeout = TimeUnit.SECONDS.toMillis(10);

    /**
     * Every route is appended to this as path segments; it is null when the constructor's string
     * could not be parsed, and building a request then fails.
     */
    protected HttpUrl baseUrl;

    protected OkHttpClient httpClient;

    /**
     * Sent as the Browser-User-Agent header on built requests, but only when it is non-empty.
     */
    protected String userAgent;

    /**
     * These singletons are read each time default parameters are added, so token and device values
     * are current per request.
     */
    protected AuthenticationParams authenticationParams = AuthenticationParams.getInstance();
    protected Hardware hardware = Hardware.getInstance();

    protected String platform = "Android";

    /**
     * Building the client reads the cache directory through ContextProvider, so a context must be
     * available before construction; the platform argument replaces the "Android" default.
     */
    public ApiClient(String baseUrl,String platform) {
        this.baseUrl = HttpUrl.parse(baseUrl);
        httpClient = newHttpClientBuilder(connectTimeout, readTimeout, writeTimeout).build();
        userAgent = hardware.getProduct();
        this.platform=platform;
    }

    public XmlDocument execute(Request.Builder request) {
        return executeRequest(this.httpClient, request.build());
    }

    /**
     * Lets a caller send through a differently configured client, for example one built by
     * newHttpClientBuilder with other timeouts.
     */
    public XmlDocument execute(OkHttpClient apiClient, Request.Builder request) {
        return executeRequest(apiClient, request.build());
    }

    /**
     * With cache false the GET carries no-cache and no-store directives, so the disk cache neither
     * answers nor stores the reply.
     */
    public XmlDocument fetchXml(OkHttpClient clientApi, String route, Map<String, String> params, boolean cache) {
        return executeRequest(clientApi, cache ? buildGetRequest(route, params).build() : noCache(buildGetRequest(route, params)).build());
    }

    public XmlDocument fetchXml(String route, Map<String, String> params) {
        return this.fetchXml(this.httpClient, route, params, true);
    }

    /**
     * POSTs are always marked no-cache, whatever the client's cache holds.
     */
    public XmlDocument postXml(OkHttpClient clientApi, String route, Map<String, String> params) {
        return executeRequest(clientApi, noCache(this.buildPostRequest(route, params)).build());
    }

    public static Request.Builder noCache(Request.Builder request) {
        return request.cacheControl(new CacheControl.Builder().noCache().noStore().build()).header("Pragma", "no-cache");
    }

    public XmlDocument postXml(String route, Map<String, String> params) {
        return postXml(this.httpClient, route, params);
    }

    public Request.Builder buildGetRequest(String route, Map<String, String> params) {
        // The params map is changed in place (defaults added, control key removed), so it must be
        // mutable, since an ImmutableMap throws UnsupportedOperationException on put; a null map
        // is replaced by a fresh HashMap.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(route), "Empty parameter %s", "route");

        // Slashes in the route create separate segments, e.g. "user/login" adds "user" then
        // "login".
        HttpUrl.Builder builder = this.baseUrl.newBuilder()
                .addPathSegments(route);

        if (params == null) {
            params = new HashMap<>();
        }

        // Defaults are added after the caller's entries, so they overwrite any caller value under
        // the same key, such as "platform".
        this.addDefaultParams(params);

        // Query order follows the map's iteration order, which a HashMap does not fix.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        Request.Builder request = new Request.Builder().url(builder.build());
        if (!Strings.isNullOrEmpty(this.userAgent)) {
            request.header("Browser-User-Agent", this.userAgent);
        }
        return request;
    }

    public Request.Builder buildPostRequest(String route, Map<String, String> params) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(route), "Empty parameter %s", "route");

        // Same parameter rules as buildGetRequest, but the values travel in a form-encoded body
        // and the URL holds only the route.
        FormBody.Builder formBuilder = new FormBody.Builder();

        if (params == null) {
            params = new HashMap<>();
        }

        this.addDefaultParams(params);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }

        Request.Builder request = new Request.Builder()
                .url(this.baseUrl.newBuilder().addPathSegments(route).build())
                .post(formBuilder.build());
        if (!Strings.isNullOrEmpty(this.userAgent)) {
            request.header("Browser-User-Agent", this.userAgent);
        }
        return request;
    }


    protected void addDefaultParams(Map<String, String> params) {
        // The key "add_authentication_params" is a control flag: absent means authentication
        // values are added, "true" adds them, and any other value such as "false" leaves them out.
        if (params.containsKey("add_authentication_params")) {
            if (params.get("add_authentication_params").equals("true")) {
                this.addAuthenticationParams(params);
            }

            // Removed in both branches so the flag itself is never sent to the server.
            params.remove("add_authentication_params");
        } else {
            this.addAuthenticationParams(params);
        }

        // Device values are added every time, after the authentication step.
        this.addDeviceParams(params);
    }

    @SneakyThrows
    protected XmlDocument executeRequest(OkHttpClient client, Request request){
        Preconditions.checkNotNull(client, "Null parameter %s", "apiClient");
        Preconditions.checkNotNull(request, "Null parameter %s", "request");
        XmlDocument xmlDoc;

        // try-with-resources closes the response and its body when the block ends, so the XML must
        // be fully parsed inside it.
        try (Response response = client.newCall(request).execute()) {

            // A non-2xx status fails before the body is read, e.g. 404 gives "API return code:
            // 404" with HTTP_ERROR.
            if (!response.isSuccessful()) {
                throw new ApiErrorException(String.format(Locale.US, "API return code: %d", response.code()),
                        ApiErrorException.HTTP_ERROR);
            }

            ResponseBody body = response.body();
            // A missing body yields an empty document rather than an error.
            if (body == null) {
                return XmlDocument.empty();
            }

            xmlDoc = XmlDocument.parse(body.byteStream());
            // A 2xx reply can still report failure in its XML; only the first Error element is
            // used, and its Number text must parse as an int or NumberFormatException is thrown
            // instead.
            NodeList errorNodes = xmlDoc.getDocument().getElementsByTagName("Error");
            if (errorNodes.getLength() > 0) {
                Element error = (Element) errorNodes.item(0);
                throw new ApiErrorException(XmlDocument.getChildValue(error, "Message"),
                        Integer.parseInt(XmlDocument.getChildText(error, "Number", true)));
            }
        } catch (IOException error) {
            // I/O failures are wrapped so callers can tell connectivity problems apart from errors
            // the API reported.
            throw new NetworkException(error);
        }

        return xmlDoc;
    }

    /**
     * Creates an HttpClient builder with the given timeouts and a 10 MB disk cache
     */
    protected OkHttpClient.Builder newHttpClientBuilder(long connectTimeout, long readTimeout, long writeTimeout) {
        // 10 * 1024 * 1024 = 10485760 bytes of cache kept in the app's cache directory.
        return new OkHttpClient.Builder()
                .cache(new Cache(ContextProvider.getContext().getCacheDir(), 10 * 1024 * 1024))
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
    }

    public void addAuthenticationParams(Map<String, String> params) {
        Preconditions.checkNotNull(params, "Null parameter %s", "params");

        // cuid is only sent when the token is non-null and non-empty; otherwise the request has no
        // cuid.
        String cuid = this.authenticationParams.getToken();
        if (!Strings.isNullOrEmpty(cuid)) {
            params.put("cuid", cuid);
        }

        // UDID is always set, and its value comes from hardware.getManufacturer().
        params.put("UDID", hardware.getManufacturer());

        Timber.d("cuid: %s; UDID: %s", cuid, hardware.getManufacturer());
    }

    public void addDeviceParams(Map<String, String> params) {
        Preconditions.checkNotNull(params, "Null parameter %s", "params");

        // The version is read from the context on each call; the five device keys overwrite any
        // existing entries.
        params.put("app_version", Version.fromContext(ContextProvider.getContext()).getVersionName());
        params.put("platform", this.platform);

        params.put("vendor", hardware.getBrand());
        params.put("model", hardware.getDevice());
        params.put("system_version", hardware.getModel());
    }

    /**
     * addDefaultParams does not call this, so callers must add it themselves; at most one entry is
     * added, and the map is unchanged when no listed package is installed.
     */
    public void addTrackingParams(Map<String, String> params) {
        Preconditions.checkNotNull(params, "Null parameter %s", "params");

        for (String packageName : trackingPackages) {
            if (Tools.isPackageInstalled(ContextProvider.getContext(), packageName)) {
                params.put("tracking_package", packageName);
                break;
            }
        }
    }

    public static ApiErrorException toApiError(XmlElementNotFoundException e) {
        // Keeps the missing-element message but reports it as INVALID_DATA.
        return new ApiErrorException(e.getMessage(), ApiErrorException.INVALID_DATA);
    }

    @SneakyThrows
    public static List<Element> selectElements(XmlDocument xmlDoc, String node, int max) {
        Element root = xmlDoc.getDocument().getDocumentElement();

        List<Element> elements = XmlDocument.findElements(root, node);
        if (elements.isEmpty()) {
            throw new ApiErrorException(String.format("Unknown API data: %s not found", node),
                    ApiErrorException.INVALID_DATA);

        } else if (elements.size() > max) {
            throw new ApiErrorException(String.format(Locale.US, "Found more than %d (%d) node %s", max,
                    elements.size(), node), ApiErrorException.INVALID_DATA);
        }
        return elements;
    }

    public static void logError(Exception error) {
        // Every error is first logged at debug level; a NetworkException is also logged at warning
        // level.
        Timber.d(error);
        if(error instanceof NetworkException)
        {
            NetworkException ne= (NetworkException)error;
            Timber.w(ne);
        }
        else  if(error instanceof ApiErrorException)
        {
            ApiErrorException apiError= (ApiErrorException)error;
            Timber.d(apiError);
        }
        else if(error instanceof RuntimeException)
        {
            Timber.d(error);
        }
    }

    public static boolean isSuccess(XmlDocument loginXml) {
        // True only when the Result value is exactly "1"; "0", "true" or anything else gives
        // false.
        return "1".equals(loginXml.getValue("Result", true));
    }

    public static ImmutableMap.Builder<String, String> parseImageMap(Element imagesElement) {
        // Maps each child element's tag name to its text, skipping entries whose text or tag is
        // empty; duplicate tag names make ImmutableMap's build() throw, and the builder is
        // returned so callers can add more before building.
        Preconditions.checkNotNull(imagesElement, "Null parameter %s", "imagesElement");


        ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        Iterator<?> iterator = XmlDocument.childElements(imagesElement).iterator();
        while (iterator.hasNext()) {
            Element imageElement = (Element) iterator.next();
            String key = imageElement.getTagName(); //name of tag of url
            String url = XmlDocument.getText(imageElement);

            if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(key)) {
                builder.put(key, url);
            }
        }
        return builder;
    }

    @CanIgnoreReturnValue
    public static ImmutableMap.Builder<String, String> fillImageMap(Element imagesElement, ImmutableMap.Builder<String, String> builder) {
        // Same mapping as parseImageMap but into the caller's builder, so several image elements
        // can be merged; a tag repeated across them makes build() throw.
        Preconditions.checkNotNull(imagesElement, "Null parameter %s", "imagesElement");
        Preconditions.checkNotNull(builder, "Null parameter %s", "builder");

        Iterator<?> iterator = XmlDocument.childElements(imagesElement).iterator();
        while (iterator.hasNext()) {
            Element imageElement = (Element) iterator.next();
            String key = imageElement.getTagName(); //name of tag of url
            String url = XmlDocument.getText(imageElement);

            if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(key)) {
                builder.put(key, url);
            }
        }
        return builder;
    }

    public static MediaUrl.Builder parseMediaUrl(Element element) {
        // Reads the text of the Url child and its "type" attribute; the name is set only when that
        // attribute is non-empty, so the builder keeps its default name otherwise.
        Preconditions.checkNotNull(element, "Null parameter %s", "element");

        String url = XmlDocument.getChildValue(element, "Url");

        Element urlElement = (Element) XmlDocument.getNodes(element, "Url").item(0);
        String name = XmlDocument.getAttribute(urlElement, "type");

        MediaUrl.Builder builder = MediaUrl.builder().setUrl(url);
        if (!Strings.isNullOrEmpty(name)) {
            builder.setName(name);
        }

        return builder;
    }
}

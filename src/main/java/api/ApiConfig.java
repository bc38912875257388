package api;

/**
 * Server addresses. The base URL comes from the "lannoria.api" system property, read once, and
 * always ends with "/".
 */
public final class ApiConfig {
    private static final String BASE_URL = withSlash(System.getProperty("lannoria.api", "http://127.0.0.1:8080/"));

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static String baseUrl() {
        return BASE_URL;
    }

    public static String getWebsiteUrl() {
        return BASE_URL + "index.php";
    }
}

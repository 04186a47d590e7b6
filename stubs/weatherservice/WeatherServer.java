// Stand-in for the OpenWeatherMap "data/2.5" web service (current weather and 5-day / 3-hour forecast) that the
// app calls. Every value is computed from lat, lon, units and the current time by a small weather model.
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    private static final int[] IDS = {800, 801, 802, 803, 804, 500, 521, 211, 701};
    private static final String[] MAINS = {"Clear", "Clouds", "Clouds", "Clouds", "Clouds", "Rain", "Rain", "Thunderstorm", "Mist"};
    private static final String[] DESCS = {"clear sky", "few clouds", "scattered clouds", "broken clouds",
            "overcast clouds", "light rain", "shower rain", "thunderstorm", "mist"};
    private static final String[] ICONS = {"01", "02", "03", "04", "04", "10", "09", "11", "50"};
    private static final double[] UPTO = {.30, .42, .52, .60, .66, .76, .83, .88, 1};
    private static final int[] CLOUD_LO = {0, 11, 25, 51, 85, 75, 60, 80, 40};
    private static final int[] CLOUD_HI = {10, 25, 50, 84, 100, 100, 90, 100, 90};
    private static final double[] RAIN_MM_H = {0, 0, 0, 0, 0, 1, 3.5, 6, 0};
    private static final DateTimeFormatter DT_TXT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final HttpServer server;

    private WeatherServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on 127.0.0.1 at the given port (0 picks a free one). */
    public static WeatherServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.createContext("/", WeatherServer::handle);
            s.start();
            return new WeatherServer(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath();
        boolean forecast = path.equals("/data/2.5/forecast");
        Double lat = coordinate(q.get("lat"), 90), lon = coordinate(q.get("lon"), 180);
        int code = 200;
        String body;
        if (!forecast && !path.equals("/data/2.5/weather")) {
            code = 404;
            body = "{\"cod\":\"404\",\"message\":\"Internal error\"}";
        } else if (q.getOrDefault("appid", "").isEmpty()) {
            code = 401;
            body = "{\"cod\":401,\"message\":\"Invalid API key. Please see https://openweathermap.org/faq#error401 for more info.\"}";
        } else if (lat == null || lon == null) {
            code = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong " + (lat == null ? "latitude" : "longitude") + "\"}";
        } else {
            // Only lat, lon, units and appid are read here; the real service's lang and mode
            // parameters and its city queries such as q are ignored.
            String units = q.getOrDefault("units", "standard");
            long now = System.currentTimeMillis() / 1000;
            body = forecast ? forecast(lat, lon, units, now) : current(lat, lon, units, now);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Double coordinate(String s, double limit) {
        try {
            double d = Double.parseDouble(s);
            return Math.abs(d) <= limit ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String current(double lat, double lon, String units, long now) {
        Wx w = new Wx(lat, lon, now);
        // Name and country come back empty, where the real service names the place it finds near
        // the coordinates.
        return String.format(Locale.US, "{\"coord\":{\"lon\":%s,\"lat\":%s},%s,\"base\":\"stations\","
                        + "\"sys\":{\"country\":\"\",\"sunrise\":%d,\"sunset\":%d},\"timezone\":%d,\"id\":0,\"name\":\"\",\"cod\":200}",
                round4(lon), round4(lat), w.json(units, "1h", 1), w.sunrise, w.sunset, w.tz);
    }

    private static String forecast(double lat, double lon, String units, long now) {
        StringBuilder list = new StringBuilder();
        long first = (now / 10800 + 1) * 10800;
        // There are always 40 entries, because the real service's cnt parameter, which limits the
        // count, is not read here.
        for (int i = 0; i < 40; i++) {
            Wx w = new Wx(lat, lon, first + 10800L * i);
            list.append(i == 0 ? "" : ",").append(String.format(Locale.US, "{%s,\"pop\":%.2f,\"sys\":{\"pod\":\"%s\"},\"dt_txt\":\"%s\"}",
                    w.json(units, "3h", 3), w.pop, w.pod, DT_TXT.format(Instant.ofEpochSecond(w.t))));
        }
        Wx today = new Wx(lat, lon, now);
        return String.format(Locale.US, "{\"cod\":\"200\",\"message\":0,\"cnt\":40,\"list\":[%s],\"city\":{\"id\":0,\"name\":\"\","
                        + "\"coord\":{\"lat\":%s,\"lon\":%s},\"country\":\"\",\"population\":0,\"timezone\":%d,\"sunrise\":%d,\"sunset\":%d}}",
                list, round4(lat), round4(lon), today.tz, today.sunrise, today.sunset);
    }

    private static String round4(double d) {
        return String.valueOf(Math.round(d * 1e4) / 1e4);
    }

    /** A deterministic value in [0, 1) for a place, a time slot and a purpose. */
    private static double noise(double lat, double lon, long slot, int salt) {
        long h = Math.round(lat * 1e4) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 1e4) * 0xC2B2AE3D27D4EB4FL
                ^ slot * 0x165667B19E3779F9L ^ salt * 0x27D4EB2F165667C5L;
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return ((h ^ (h >>> 31)) >>> 11) * 0x1.0p-53;
    }

    /** The modelled weather at one place and instant, in metric units. */
    private static final class Wx {
        final long t, sunrise, sunset;
        final int tz, id, clouds, humidity, pressure, groundLevel, visibility, deg;
        final String main, desc, icon, pod;
        final double tempC, feelsC, minC, maxC, wind, gust, rainMmH, pop;

        Wx(double lat, double lon, long t) {
            this.t = t;
            // The offset is the longitude rounded to whole hours, not the place's real time zone
            // as the service gives it, so zone borders and daylight saving are not followed.
            tz = (int) Math.round(lon / 15) * 3600;
            long solar = Math.round(lon * 240);
            long day = Math.floorDiv(t + solar, 86400);
            int doy = LocalDate.ofEpochDay(day).getDayOfYear();
            double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + doy) / 365);
            double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
            long half = Math.round(Math.acos(Math.max(-1, Math.min(1, cosH))) / Math.PI * 43200);
            long noon = day * 86400 + 43200 - solar;
            sunrise = noon - half;
            sunset = noon + half;
            pod = t >= sunrise && t < sunset ? "d" : "n";
            double hour = Math.floorMod(t + solar, 86400) / 3600.0, f = (t + solar) / 86400.0 - day;
            double drift = noise(lat, lon, day, 1) * (1 - f) + noise(lat, lon, day + 1, 1) * f;
            double season = Math.signum(lat) * Math.cos(2 * Math.PI * (doy - 200) / 365) * Math.abs(lat) / 90 * 14;
            long slot = Math.floorDiv(t, 10800);
            double v = noise(lat, lon, slot, 0), w = noise(lat, lon, slot, 2);
            int k = 0;
            while (v >= UPTO[k]) k++;
            boolean wet = RAIN_MM_H[k] > 0;
            clouds = (int) Math.round(CLOUD_LO[k] + (CLOUD_HI[k] - CLOUD_LO[k]) * w);
            tempC = 26 - 47 * Math.pow(Math.abs(lat) / 90, 1.5) + season + 6 * drift
                    + (3 + 4 * (1 - clouds / 100.0)) * Math.cos(2 * Math.PI * (hour - 15) / 24) - (wet ? 2 : 0);
            boolean snow = wet && tempC <= 1;
            id = snow ? (k == 5 ? 600 : 601) : IDS[k];
            main = snow ? "Snow" : MAINS[k];
            desc = snow ? (k == 5 ? "light snow" : "snow") : DESCS[k];
            icon = (snow ? "13" : ICONS[k]) + pod;
            rainMmH = snow ? 0 : RAIN_MM_H[k] * (0.3 + w);
            humidity = (int) Math.round(Math.max(10, Math.min(100,
                    40 + 0.4 * clouds + (wet ? 15 : 0) + (k == 8 ? 25 : 0) - Math.max(0, tempC - 25) * 1.5)));
            pressure = (int) Math.round(1013 + 10 * (2 * drift - 1) - (wet ? 6 : 0) - (k == 7 ? 6 : 0));
            groundLevel = pressure - (int) Math.round(8 * noise(lat, lon, 0, 8));
            visibility = k == 8 ? (int) (1000 + 4000 * w) : wet ? (int) (10000 - 5000 * w) : 10000;
            wind = 0.5 + 5 * noise(lat, lon, slot, 3) + Math.abs(lat) / 30 + (wet ? 3 : 0) + (k == 7 ? 5 : 0);
            gust = wind * (1.3 + 0.4 * noise(lat, lon, slot, 4));
            deg = (int) (360 * noise(lat, lon, slot, 5));
            pop = wet ? 0.6 + 0.4 * w : k == 3 || k == 4 ? 0.2 * w : 0;
            double e = humidity / 100.0 * 6.105 * Math.exp(17.27 * tempC / (237.7 + tempC));
            feelsC = tempC + 0.33 * e - 0.7 * wind - 4;
            minC = tempC - 0.3 - 1.5 * noise(lat, lon, slot, 6);
            maxC = tempC + 0.3 + 1.5 * noise(lat, lon, slot, 7);
        }

        /** The fields a current reading and a forecast entry share, in the requested units. */
        String json(String units, String rainKey, int hours) {
            double speedFactor = units.equals("imperial") ? 2.23694 : 1;
            String rain = rainMmH > 0 ? String.format(Locale.US, "\"rain\":{\"%s\":%.2f},", rainKey, rainMmH * hours) : "";
            return String.format(Locale.US, "\"weather\":[{\"id\":%d,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                            + "\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,\"pressure\":%d,"
                            + "\"humidity\":%d,\"sea_level\":%d,\"grnd_level\":%d},\"visibility\":%d,"
                            + "\"wind\":{\"speed\":%.2f,\"deg\":%d,\"gust\":%.2f},%s\"clouds\":{\"all\":%d},\"dt\":%d",
                    id, main, desc, icon, temp(tempC, units), temp(feelsC, units), temp(minC, units), temp(maxC, units),
                    pressure, humidity, pressure, groundLevel, visibility, wind * speedFactor, deg, gust * speedFactor,
                    rain, clouds, t);
        }

        private static double temp(double c, String units) {
            return units.equals("metric") ? c : units.equals("imperial") ? c * 1.8 + 32 : c + 273.15;
        }
    }
}

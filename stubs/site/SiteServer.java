package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the online course catalogue site that the app scrapes, which this machine can't
 * reach. It renders every page the app reads from a plain-text catalogue (catalogue.txt beside
 * this file), in the markup that the app's selectors read, and serves cover.png for every cover.
 * <p>
 * Run: java -cp target/classes site.SiteServer PORT [CATALOGUE], from the project's folder.
 */
public class SiteServer {
    public static final Path FOLDER = Paths.get("stubs", "site");
    static final int PAGE_SIZE = 50;

    private static final String COURSE_NAME = "text--charcoal text-2 medium-up-text-1 block course-name";
    private static final String UNI_NAME = "uni-name text--charcoal hover-text--underline";
    private static final String START_DATE = "start-date text-right text-2 text--charcoal xsmall-only-hidden "
            + "small-only-hidden medium-only-hidden large-up-width-3-16";
    private static final String INFO_ROW = "border-box padding-vert-small padding-horz-small medium-up-padding-horz-large "
            + "border-top border--thin border--gray width-100 row";

    static class Course {
        final String slug, name, university, provider, subject, subSubject, language, rating, start, video, taughtBy, overview;

        Course(String[] fields) {
            name = fields[0];
            university = fields[1];
            provider = fields[2];
            subject = fields[3];
            subSubject = fields[4];
            language = fields[5];
            rating = fields[6];
            start = fields[7];
            video = fields[8];
            taughtBy = fields[9];
            overview = fields[10];
            slug = slug(name);
        }

        boolean selfPaced() {
            return start.equals("self-paced");
        }

        double score() {
            return Character.isDigit(rating.charAt(0)) ? Double.parseDouble(rating) : 0;
        }
    }

    private final List<Course> courses = new ArrayList<>();
    private final byte[] cover;
    private HttpServer server;

    public SiteServer(Path catalogue) throws IOException {
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                courses.add(new Course(line.split("\\s*\\|\\s*")));
            }
        }
        cover = Files.readAllBytes(FOLDER.resolve("cover.png"));
    }

    public static void main(String[] args) throws IOException {
        Path catalogue = args.length > 1 ? Paths.get(args[1]) : FOLDER.resolve("catalogue.txt");
        new SiteServer(catalogue).start(Integer.parseInt(args[0]));
        System.out.println("Serving " + catalogue + " on http://127.0.0.1:" + args[0]);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body;
        int status = 200;
        if (path.startsWith("/img/") && find(path.substring(5).replace(".png", "")) != null) {
            body = cover;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            String html;
            try {
                html = page(path, query(exchange.getRequestURI().getRawQuery()), site);
            } catch (NumberFormatException e) {
                html = null;
            }
            if (html == null) {
                status = 404;
                html = "<h1>Not found</h1>";
            }
            body = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String page(String path, Map<String, String> query, String site) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        if (path.equals("/")) {
            return slideshow(site);
        } else if (path.equals("/subjects")) {
            return subjects();
        } else if (path.equals("/languages")) {
            return languages();
        } else if (path.equals("/universities")) {
            return universities();
        } else if (path.equals("/search")) {
            String text = query.containsKey("q") ? query.get("q").trim().toLowerCase() : "";
            List<Course> found = new ArrayList<>();
            for (Course course : courses) {
                if ((course.name + "\n" + course.university + "\n" + course.provider).toLowerCase().contains(text)) {
                    found.add(course);
                }
            }
            return listing("searchtable", found, page);
        }
        String[] parts = path.split("/");
        if (parts.length != 3) {
            return null;
        } else if (parts[1].equals("course")) {
            Course course = find(parts[2]);
            return course == null ? null : coursePage(course, site);
        } else if (parts[1].equals("courses")) {
            return homeListing(parts[2], page);
        } else if (!Arrays.asList("subject", "language", "university").contains(parts[1])) {
            return null;
        }
        List<Course> found = new ArrayList<>();
        for (Course course : courses) {
            if (slug(field(course, parts[1])).equals(parts[2])
                    || parts[1].equals("subject") && slug(course.subSubject).equals(parts[2])) {
                found.add(course);
            }
        }
        return found.isEmpty() ? null : listing("subjectstable", found, page);
    }

    /** The home screen's listings: trending in the catalogue's order, the newest first, the 50 best rated, the self-paced. */
    private String homeListing(String name, int page) {
        List<Course> found = new ArrayList<>();
        for (Course course : courses) {
            if (!name.equals("selfpaced") || course.selfPaced()) {
                found.add(course);
            }
        }
        if (name.equals("recentlyAdded")) {
            Collections.reverse(found);
        } else if (name.equals("popular")) {
            Collections.sort(found, new Comparator<Course>() {
                @Override
                public int compare(Course a, Course b) {
                    return Double.compare(b.score(), a.score());
                }
            });
            found = found.subList(0, Math.min(PAGE_SIZE, found.size()));
        } else if (!name.equals("trending") && !name.equals("selfpaced")) {
            return null;
        }
        return listing("subjectstable", found, page);
    }

    /** The covers of the first four courses, each linking to its course page. */
    private String slideshow(String site) {
        StringBuilder html = new StringBuilder("<section data-slideshow>");
        for (Course course : courses.subList(0, 4)) {
            html.append("<a href=\"/course/").append(course.slug).append("\"><h2><img class=\"width-100\" data-large=\"")
                    .append(site).append("/img/").append(course.slug).append(".png\" alt=\"").append(escape(course.name))
                    .append("\"></h2></a>");
        }
        return html.append("</section>").toString();
    }

    /**
     * One page of courses as a table that every course list of the app reads. A row that is no
     * course, and no item, ends a page that has courses.
     */
    private String listing(String kind, List<Course> found, int page) {
        StringBuilder html = new StringBuilder("<section><div class=\"col width-100 large-up-width-3-4 tables-wrap\">"
                + "<table class=\"table table--block\"><tbody class=\"table-body-" + kind + "\">");
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<Course> shown = found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size()));
        for (Course course : shown) {
            String rating = escape(course.rating);
            html.append("<tr itemscope><td><a class=\"").append(COURSE_NAME).append("\" href=\"/course/").append(course.slug)
                    .append("\" title=\"").append(escape(course.name)).append("\">").append(escape(course.name)).append("</a>")
                    .append("<ul><li><a class=\"").append(UNI_NAME).append("\" href=\"/university/").append(slug(course.university))
                    .append("\">").append(escape(course.university)).append("</a></li></ul>")
                    .append(course.provider.isEmpty() ? "" : "<span class=\"block\">" + escape(course.provider) + "</span>")
                    .append("<span class=\"review-rating medium-up-hidden text--charcoal\">").append(rating).append("</span>")
                    .append("<span class=\"xsmall-only-hidden small-only-hidden text-4 text--gray text--italic\">").append(rating)
                    .append("</span></td><td class=\"").append(START_DATE).append("\" content=\"").append(course.start).append("\">")
                    .append(startText(course)).append("</td></tr>");
        }
        if (!shown.isEmpty()) {
            html.append("<tr><td colspan=\"2\">").append(from + shown.size()).append(" of ").append(found.size())
                    .append(" courses</td></tr>");
        }
        return html.append("</tbody></table></div></section>").toString();
    }

    private String subjects() {
        Map<String, List<String>> subSubjects = new LinkedHashMap<>();
        for (Course course : courses) {
            if (!subSubjects.containsKey(course.subject)) {
                subSubjects.put(course.subject, new ArrayList<String>());
            }
            if (!subSubjects.get(course.subject).contains(course.subSubject)) {
                subSubjects.get(course.subject).add(course.subSubject);
            }
        }
        Map<String, Integer> counts = counts("subject");
        StringBuilder html = new StringBuilder("<div class=\"subjects\">");
        for (Map.Entry<String, List<String>> subject : subSubjects.entrySet()) {
            StringBuilder subs = new StringBuilder("<ul>");
            for (String sub : subject.getValue()) {
                subs.append("<li><a class=\"sub-category\" href=\"/subject/").append(slug(sub)).append("\">")
                        .append(escape(sub)).append("</a></li>");
            }
            html.append(category("/subject/", subject.getKey(), counts.get(subject.getKey()), subs.append("</ul>")));
        }
        return html.append("</div>").toString();
    }

    private String languages() {
        StringBuilder html = new StringBuilder("<div class=\"subjects\">");
        for (Map.Entry<String, Integer> language : counts("language").entrySet()) {
            html.append(category("/language/", language.getKey(), language.getValue(), ""));
        }
        return html.append("</div>").toString();
    }

    private static String category(String prefix, String name, int count, CharSequence inside) {
        return "<div class=\"single-category col-xs-6 col-md-4\"><a href=\"" + prefix + slug(name) + "\">"
                + "<span class=\"category-title\">" + escape(name) + "</span></a>"
                + "<div class=\"course-count\">" + count + " courses</div>" + inside + "</div>";
    }

    /** Universities by their number of courses, most first. */
    private String universities() {
        List<Map.Entry<String, Integer>> universities = new ArrayList<>(counts("university").entrySet());
        Collections.sort(universities, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        StringBuilder html = new StringBuilder("<div class=\"container cc-body-content\"><table><tbody>");
        int rank = 0;
        for (Map.Entry<String, Integer> university : universities) {
            html.append("<tr><td>").append(++rank).append("</td><td><a href=\"/university/").append(slug(university.getKey()))
                    .append("\">").append(escape(university.getKey())).append("</a></td><td>").append(university.getValue())
                    .append("</td></tr>");
        }
        return html.append("<tr><td colspan=\"3\">").append(rank).append(" universities</td></tr></tbody></table></div>").toString();
    }

    private String coursePage(Course course, String site) {
        String image = site + "/img/" + course.slug + ".png";
        StringBuilder html = new StringBuilder("<div class=\"row width-centered padding-horz-small medium-up-padding-horz-medium "
                + "xlarge-up-padding-horz-large\">");
        html.append("<h1>").append(escape(course.name)).append("</h1>")
                .append("<p class=\"head-4 medium-up-head-3 block large-up-inline-block\">").append(escape(course.university)).append("</p>")
                .append("<span class=\"review-rating hidden text--charcoal\">").append(escape(course.rating)).append("</span>")
                .append("<div class=\"col width-100 text-2 medium-up-text-1\">Taught by ").append(escape(course.taughtBy)).append("</div>");
        if (course.video.equals("mp4")) {
            html.append("<div class=\"html5-video-container ratio-content width-100 height-100\"><video poster=\"").append(image)
                    .append("\"><source type=\"video/mp4\" src=\"").append(site).append("/video/").append(course.slug)
                    .append(".mp4\"></video></div>");
        } else if (course.video.startsWith("embed:")) {
            html.append("<iframe class=\"height-100 width-100 ytb-video-frame\" src=\"https://www.youtube.com/embed/")
                    .append(course.video.substring(6)).append("\"></iframe>");
        } else {
            if (course.video.startsWith("youtube:")) {
                html.append("<iframe class=\"height-100 width-100 ytb-video-frame\" src=\"https://www.youtube.com/embed/")
                        .append(course.video.substring(8)).append("?rel=0\"></iframe>");
            }
            html.append("<div class=\"ratio ratio--9-16 bg-gray bg-cover border-bottom border--thin border--gray-xlight\" ")
                    .append("style=\"background-image: url(").append(image).append(")\"></div>");
        }
        html.append("<div class=\"relative fade-bottom\" data-expand-article-target=\"overview\"><p>").append(escape(course.overview))
                .append("</p></div><ul>");
        String[][] info = {{"Provider", course.provider}, {"Subject", course.subject + ", " + course.subSubject},
                {"Language", course.language}, {"Start", startText(course)}};
        for (String[] row : info) {
            // whitespace between the tags, so that the title and the value are child nodes 1 and 3
            html.append("<li class=\"").append(INFO_ROW).append("\">\n  <strong>").append(escape(row[0]))
                    .append("</strong>\n  <span>").append(escape(row[1])).append("</span>\n</li>");
        }
        return html.append("</ul><a class=\"btn--large btn-green width-100\" href=\"https://example.org/")
                .append(slug(course.provider)).append("/").append(course.slug).append("\">Go to class</a></div>").toString();
    }

    private Course find(String slug) {
        for (Course course : courses) {
            if (course.slug.equals(slug)) {
                return course;
            }
        }
        return null;
    }

    /** How many courses each value of a field has, in the catalogue's order. */
    private Map<String, Integer> counts(String field) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Course course : courses) {
            String value = field(course, field);
            counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
        }
        return counts;
    }

    private static String field(Course course, String field) {
        return field.equals("language") ? course.language : field.equals("university") ? course.university : course.subject;
    }

    private static String startText(Course course) {
        return course.selfPaced() ? "Self paced" : course.start;
    }

    static String slug(String text) {
        return text.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameAndValue[0], "UTF-8"),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], "UTF-8") : "");
            }
        }
        return query;
    }
}

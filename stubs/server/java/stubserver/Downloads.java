// Stands in for the city's social-security back end: the app update server and the file
// downloads (update package, PDF print-outs).
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.nio.file.Files;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

class Downloads {
    static void register(final StubServer s) {
        s.route("GET", "(?:/mobileupdate/apple/manager|/app|/passport/app)/udp/chk/([^/]+)\\.action", c -> check(s, c));
        s.route("GET", "/mobileupdate/download/([^/]+)", c -> file(c, c.m.group(1), "application/vnd.android.package-archive"));
        s.route("GET", "/mobile/ehrss-si-person/api/(.+)", c -> pdf(s, c));
    }

    /** The latest version of the package named in the path (the client compares vcode). */
    static Object check(StubServer s, StubServer.Call c) {
        JsonNode v = s.data.get("version");
        boolean known = false;
        for (JsonNode pkg : v.get("packages")) {
            known |= pkg.asText().equals(c.m.group(1));
        }
        if (!known || !"a".equals(c.query.get("os"))) {
            throw new StubServer.Fail(404, "not_found", "未找到该应用的版本信息");
        }
        return obj("vcode", v.get("vcode").asInt(), "force", v.get("force").asBoolean(), "fcname", str(v, "fcname"),
                "comment", str(v, "comment"), "url", str(v, "url"), "size", new File(StubServer.FILES + str(v, "apk")).length());
    }

    /** print/right/pdf (权益单) or a file of the files folder by its name, for a signed-in caller. */
    static Object pdf(StubServer s, StubServer.Call c) throws Exception {
        s.caller(c);
        String path = c.m.group(1);
        return file(c, path.equals("print/right/pdf") ? str(s.data, "pdf") : path.substring(path.lastIndexOf('/') + 1),
                "application/pdf");
    }

    static Object file(StubServer.Call c, String name, String type) throws Exception {
        File f = new File(StubServer.FILES + name);
        if (name.startsWith(".") || !f.isFile()) {
            throw new StubServer.Fail(404, "not_found", "文件不存在");
        }
        StubServer.send(c.ex, 200, Files.readAllBytes(f.toPath()), type);
        return null;
    }
}

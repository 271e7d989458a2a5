package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Plain JUnit: it talks HTTP to the stub server at the address in the si.server system property.
 */
public class StubServerTest {
    private final HttpClient client = HttpClient.newHttpClient();

    @Before
    public void setUp() {
        StubServer.get().reset();
    }

    private HttpResponse<String> post(String path, String json, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://" + System.getProperty("si.server") + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        // Extra headers are given as name, value pairs.
        for (int i = 0; i < headers.length; i += 2) {
            b.header(headers[i], headers[i + 1]);
        }
        return client.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> register(String code) throws Exception {
        return post("/uaa/ws/user/person/hn", "{\"name\":\"王五\",\"idNumber\":\"230104199008080039\",\"password\":\"wang1234\"}",
                "mobilenumber", "13900000009", "captchaWord", code);
    }

    @Test
    public void wrongOrSupersededSmsCodeIsRefused() throws Exception {
        String captcha = "/uaa/captcha/sm/0/13900000009";
        assertEquals(200, post(captcha, "{\"idNumber\":\"230104199008080039\"}").statusCode());
        String old = StubServer.get().lastCode("13900000009");
        // A new code may repeat the old one, so requests continue until it differs.
        do {
            post(captcha, "{\"idNumber\":\"230104199008080039\"}");
        } while (old.equals(StubServer.get().lastCode("13900000009")));

        // The prefix ensures this never equals any issued code.
        HttpResponse<String> wrong = register("x" + old);
        assertEquals(400, wrong.statusCode());
        assertTrue(wrong.body().contains("验证码错误"));
        // A superseded code is refused even though it was issued.
        assertEquals(400, register(old).statusCode());
        assertEquals(200, register(StubServer.get().lastCode("13900000009")).statusCode());
        // A code works only once.
        assertEquals(400, register(StubServer.get().lastCode("13900000009")).statusCode());
    }

    @Test
    public void lastPageHoldsTheRestAndNamesItselfLast() throws Exception {
        String servlet = "/mobile/app-si-web/EAPDomain/public/pubservlet";
        // Page 2 of 12 records holds 2, so a page holds 10. The last page's pageNo equals
        // pageCount.
        JsonNode data = StubServer.JSON.readTree(post(servlet, "{\"JKBH\":\"YH010901\",\"parm1\":2,\"parm2\":\"\",\"parm3\":\"\"}").body()).get("data");
        assertEquals(12, data.get("recordCount").asInt());
        assertEquals(2, data.get("xxzx").size());
        assertEquals(data.get("pageNo").asText(), "" + data.get("pageCount").asInt());

        // The 养老 filter leaves 4 records, all on page 1 of 1.
        data = StubServer.JSON.readTree(post(servlet, "{\"JKBH\":\"YH011001\",\"parm1\":1,\"parm2\":\"养老\",\"parm3\":\"\"}").body()).get("data");
        assertEquals(4, data.get("zcfg").size());
        assertEquals("1", data.get("pageNo").asText());
        assertEquals(1, data.get("pageCount").asInt());
    }
}

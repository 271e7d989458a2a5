package lansatec.ocr.api;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import lansatec.ocr.define.CwHandle;
import lansatec.ocr.struct.CwRetIdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * CwApiIdcard.recogIdcard's reading of the engine's answer map.
 */
@RunWith(RobolectricTestRunner.class)
public class CwApiIdcardTest {

    /**
     * recogIdcard must hand this very array back as ret.idCardImg (assertSame).
     */
    private final byte[] card = new byte[2 * 1 * 3];

    @After
    public void clear() {
        // recogResult is static, so it is reset after each test to keep it out of other tests.
        CwNativeIdCard.recogResult = null;
    }

    private int recog(HashMap<String, Object> answer, CwRetIdcard ret) {
        CwNativeIdCard.recogResult = answer;
        CwHandle handle = new CwHandle();
        handle.setHanlde(1);
        return CwApiIdcard.instance().recogIdcard(handle, card, 2, 1, 1, 1, ret);
    }

    @Test
    public void readsTheEngineMap() {
        CwRetIdcard ret = new CwRetIdcard();
        // No answer map gives -4.
        assertEquals(-4, recog(null, ret));

        HashMap<String, Object> answer = new HashMap<>();
        answer.put("name", "张三");
        // A missing card_recog_ret gives 1, and so does a non-numeric "x". A number is returned as
        // it is, and ret is not filled when the result is non-zero.
        assertEquals(1, recog(answer, ret));
        answer.put("card_recog_ret", "x");
        assertEquals(1, recog(answer, ret));
        answer.put("card_recog_ret", 3);
        assertEquals(3, recog(answer, ret));
        assertNull(ret.name);

        // "0" as a string counts as success. A face width alone leaves ret.face null; the face
        // needs a height and image data too, and "1" as a string is accepted as the height.
        answer.put("card_recog_ret", "0");
        answer.put("id", "230102198001010014");
        answer.put("face_image_width", 1);
        assertEquals(0, recog(answer, ret));
        assertEquals("张三", ret.name);
        assertEquals("230102198001010014", ret.cardno);
        assertEquals(1, ret.type);
        assertSame(card, ret.idCardImg);
        assertNull(ret.face);

        byte[] face = new byte[3];
        answer.put("face_image_height", "1");
        answer.put("face_image_data", face);
        assertEquals(0, recog(answer, ret));
        assertEquals(Integer.valueOf(1), ret.face.width);
        assertEquals(Integer.valueOf(1), ret.face.height);
        assertSame(face, ret.face.image);
    }
}

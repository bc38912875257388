/*
 * Runs Robolectric tests on app and library classes, mostly through ResponseHandler and
 * CallbackHandler, whose constructor arguments decide what each instance is built around. Each
 * test builds its objects and drives them through their callbacks. It then checks the results
 * either directly or through Rec's log, since Rec implements every listener interface involved.
 * Delayed or posted work is made to run at chosen moments by moving the main looper's clock with
 * idle.
 */
package tests;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.*;
import android.util.SparseIntArray;
import android.view.*;
import android.widget.*;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;
import app.callback.*;
import app.ui.*;
import coroutine.*;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import kotlin.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import retrofit2.*;

@RunWith(RobolectricTestRunner.class)
public class MergedCodeTest {
    /**
     * JUnit 4 creates a new instance of the class for every test method, so act, item, menu and
     * rec (with an empty rec.log) are fresh in each test. setup() creates, starts and resumes act.
     */
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    final MenuItem item = new RoboMenuItem(1);
    final m.l_2 menu = new m.l_2();
    final Rec rec = new Rec();

    /** Logs callbacks (name or value, then arguments); boolean ones answer true. */
    static class Rec extends androidx.core.provider.FontsContractCompat.FontRequestCallback
            implements Callback<Object>, l.a_2, m.w_2, m.j, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
        final List<Object> log = new ArrayList<>();
        /**
         * ArrayList.addAll returns true whenever it adds anything, which is how each logging
         * boolean callback answers true. A call with no arguments would log nothing and return
         * false.
         */
        boolean r(Object... e) { return log.addAll(asList(e)); }
        public boolean b(l.b_2 x, MenuItem y) { return r("b", x); }
        public boolean c(l.b_2 x, m.l_2 y) { return r("c", x); }
        public boolean a(l.b_2 x, m.l_2 y) { return r("a", x); }
        public void e(l.b_2 x) { r("e", x); }
        public void a(m.l_2 x, boolean y) { r("close", x); }
        public boolean k(m.l_2 x) { return r("open", x); }
        public boolean d(m.l_2 x, MenuItem y) { return true; }
        public void i(m.l_2 x) { r("mode", x); }
        public boolean onMenuItemClick(MenuItem x) { return r("click"); }
        /**
         * Results are logged as bare values with no name in front, so tests compare rec.log
         * directly with the response, throwable, typeface or code.
         */
        public void onResponse(Call<Object> x, Response<Object> y) { r(y); }
        public void onFailure(Call<Object> x, Throwable y) { r(y); }
        public void onTypefaceRetrieved(Typeface x) { r(x); }
        public void onTypefaceRequestFailed(int x) { r(x); }
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that time.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    static ResponseHandler reader(byte... bytes) { return new ResponseHandler(new ByteArrayInputStream(bytes), 0); }

    @Test public void streamReaderSkipsReadsBigEndianAndStopsAtEnd() throws IOException {
        var in = reader(new byte[] {1, 2, 3, 0x12, 0x34, 5, 6});
        // Expected over the bytes 1, 2, 3, 0x12, 0x34, 5, 6: b(-1) gives 0, b(2) gives 2, g()
        // gives 3 from one byte, j() gives 0x1234 with the high byte first, and b(9) gives only 2
        // because just 5 and 6 remain.
        assertEquals(asList(0L, 2L, (short) 3, 0x1234, 2L), asList(in.b(-1), in.b(2), in.g(), in.j(), in.b(9)));
        assertThrows(i1.k_2.class, in::g);
        assertThrows(i1.k_2.class, () -> in.l(1, new byte[1]));
        byte[] buf = new byte[3];
        // A fresh two-byte reader is needed here because the one above is used up. Asked for 3
        // bytes, l is expected to return the count it got, 2, and leave buf's last slot at 0.
        assertEquals(2, reader(new byte[] {5, 6}).l(3, buf));
        assertArrayEquals(new byte[] {5, 6, 0}, buf);
    }

    @Test public void streamEncoderCopiesIntoFileAndReturnsPooledBuffer() throws IOException {
        var pool = new c1.f_2();
        byte[] pooled = new byte[65536], data = {1, 2, 3};
        // Seeds the pool with one array, so the checks below can tell by identity whether the
        // encoder gave back the same buffer.
        pool.g(pooled);
        var enc = new ResponseHandler(pool, 0);
        File dir = Files.createTempDirectory("enc").toFile(), file = new File(dir, "out");
        assertTrue(enc.n(new ByteArrayInputStream(data), file, new Z0.h_2()) && Arrays.equals(data, Files.readAllBytes(file.toPath())));
        assertSame(pooled, pool.c(65536, byte[].class));
        // The array goes back into the pool before the failing call, so the check after it again
        // looks for this same instance.
        pool.g(pooled);
        // Passing the directory itself as the target makes the write fail. n must then return
        // false and still return the buffer to the pool.
        assertFalse(enc.n(new ByteArrayInputStream(data), dir, new Z0.h_2()));
        assertSame(pooled, pool.c(65536, byte[].class));
    }

    @Test public void loaderFactoriesAndLibraryRoles() {
        ResponseHandler opener = new ResponseHandler(3), cached = new ResponseHandler(8);
        // Different integer arguments give differently built objects from m. For 3, the result
        // holds opener.target as its opener. For 8, the result's modelCache is cached.target,
        // whose own target is an f1.m_2.
        assertSame(opener.target, ((f1.c_2) opener.m(new f1.v_2())).opener);
        var cache = ((g1.a_2) cached.m(new f1.v_2())).modelCache;
        assertTrue(cache == cached.target && cache.target instanceof f1.m_2);
        var text = new TextView(act);
        var edit = new EditText(act);
        assertSame(text, ((g0.g_2) new ResponseHandler(text).target).view);
        assertSame(edit, ((S0.l_2) new ResponseHandler(edit).target).editText);
        var pages = new ResponseHandler(5, true);
        // After each page callback runs once, selector 5 must give a toString without the
        // {fragment=...} suffix that selectors 18 and 19 produce below.
        pages.onPageScrollStateChanged(1); pages.onPageSelected(2); pages.onPageScrolled(3, .5f, 0);
        assertFalse(pages.toString().contains("{"));
        var frag = new o1.j();
        var support = new o1.p_2();
        assertTrue(new ResponseHandler(frag, 18).toString().endsWith("{fragment=" + frag + "}"));
        assertTrue(new ResponseHandler(support, 19).toString().endsWith("{fragment=" + support + "}"));
    }

    @Test public void menuCallbacks() {
        var next = new m.l_2();
        // Nests the menus as menu, then mid, then sub, so the test can see which levels a close
        // reaches.
        m.D_2 mid = new m.D_2(menu, 1), sub = new m.D_2(mid, 2);
        var presenter = new ResponseHandler(new n.j(menu, rec), 0);
        // Read from the asserts and the final log: menu is marked closed but mid is not, and rec
        // logs close with sub. k on menu answers false without reaching rec, while k on sub
        // reaches rec as open.
        presenter.a(sub, true);
        assertTrue(menu.closed && !mid.closed && !presenter.k(menu) && presenter.k(sub));
        var view = new n.ActionMenuView(act);
        var clicks = new ResponseHandler(view, 0);
        assertFalse(clicks.d(menu, item));
        var bar = new n.Toolbar(act);
        view.I = new n.V0_2(bar);
        bar.Q_3 = rec;
        // Once the view has a toolbar whose listener is rec, d answers true and rec logs click.
        assertTrue(clicks.d(menu, item));
        // With a provider that accepts every item, d still answers true. The expected log holds
        // only one click, so the provider takes the item before the toolbar's listener is asked.
        bar.O.providers.add(it -> true);
        assertTrue(clicks.d(menu, item));
        view.D = rec;
        clicks.i(mid);
        assertEquals(asList("close", sub, "open", sub, "click", "mode", mid), rec.log);
        var popup = new m.f_2();
        popup.q.addAll(asList(new m.e_2(menu), new m.e_2(next)));
        var hover = new ResponseHandler(popup, 0);
        var hovered = new m.n_2();
        hover.e(menu, hovered); hover.h(menu, hovered);
        hover.e(menu, hovered); hover.e(mid, hovered);
        idle(300);
        // next must still be open 199 ms after this last e on menu and closed 1 ms later, which
        // pins the delay at 200 ms.
        hover.e(menu, hovered);
        idle(199);
        assertFalse(next.closed);
        idle(1);
        assertTrue(next.closed);
    }

    @Test public void gradientStops() {
        // Two ints with three floats give only the first two positions, one per int.
        var listed = new CallbackHandler(new ArrayList<>(asList(1, 2)), new ArrayList<>(asList(0f, .3f, .9f)));
        assertArrayEquals(new float[] {0f, .3f}, (float[]) listed.getTarget(), 0f);
        // Without positions, they are spread evenly as index/(count-1). Two ints give 0 and 1, and
        // three give 0, 1/2 = .5 and 1, while getPayload returns the ints unchanged.
        assertArrayEquals(new float[] {0f, 1f}, (float[]) new CallbackHandler(5, 6).getTarget(), 0f);
        var three = new CallbackHandler(5, 6, 7);
        assertArrayEquals(new int[] {5, 6, 7}, (int[]) three.getPayload());
        assertArrayEquals(new float[] {0f, .5f, 1f}, (float[]) three.getTarget(), 0f);
    }

    @Test public void decoderRegistryAndSpanCaches() {
        var reg = new CallbackHandler(12);
        reg.getListForKey("Gif").add(new q1.c_2(InputStream.class, StringBuilder.class));
        reg.getListForKey("Bmp").addAll(asList(new q1.c_2(InputStream.class, String.class), new q1.c_2(Object.class, String.class)));
        reg.getListForKey("Gif").add(new q1.c_2(File.class, Integer.class));
        // Kept entries have a first class that accepts a FileInputStream and a second class that
        // is a CharSequence: Gif's StringBuilder, then Bmp's String. File to Integer fails, and
        // String, matched twice in Bmp, appears only once, in Gif-before-Bmp order.
        assertEquals(asList(StringBuilder.class, String.class), reg.findAssignable(FileInputStream.class, CharSequence.class));
        var spans = new CallbackHandler(0);
        SparseIntArray index = (SparseIntArray) spans.getPayload(), group = (SparseIntArray) spans.getTarget();
        index.put(3, 1);
        group.put(3, 1);
        // Clearing the index cache must empty the payload array while the group array keeps its
        // entry.
        spans.clearIndexCache();
        assertEquals(asList(0, 1, 2), asList(index.size(), group.size(), CallbackHandler.countGroups(5, 2)));
    }

    @Test public void viewPagerInsetsKeepWhatEveryChildLeaves() {
        var pager = new ViewPager(act);
        for (int[] left : new int[][] {{5, 20, 40}, {10, 6, 7}}) {
            var child = new View(act);
            // Each child replaces the insets with (left, top, 30, bottom). Child one leaves (5,
            // 20, 30, 40) and child two leaves (10, 6, 30, 7).
            child.setOnApplyWindowInsetsListener((x, in) -> in.replaceSystemWindowInsets(left[0], left[1], 30, left[2]));
            pager.addView(child);
        }
        var listener = new CallbackHandler(pager);
        Q.y0_2 out = listener.d(pager, new Q.y0_2(10, 20, 30, 40, false)), used = new Q.y0_2(1, 2, 3, 4, true);
        // Each side of the result is the smallest value any child left, read through b, d, c and
        // a: left min(5, 10) = 5, top min(20, 6) = 6, right 30, bottom min(40, 7) = 7.
        assertEquals(asList(5, 6, 30, 7), asList(out.b(), out.d(), out.c(), out.a()));
        // Insets built with true come back as the very same object.
        assertSame(used, listener.d(pager, used));
    }

    @Test public void actionModeWrapperForwardsThenFadesOutModeView() {
        var modeView = new View(act);
        act.setContentView(modeView);
        var delegate = new h.A_2(act.getWindow(), (h.l_2) md -> rec.r("end", md));
        l.b_2 mode = delegate.C = new l.b_2();
        delegate.D = modeView;
        var wrapper = new CallbackHandler(0, rec, delegate);
        assertTrue(wrapper.c(mode, menu) && wrapper.a(mode, menu) && wrapper.b(mode, item));
        wrapper.e(mode);
        // The order shows that each call reaches rec first and that e also triggers the delegate's
        // end callback.
        assertEquals(asList("c", mode, "a", mode, "b", mode, "e", mode, "end", mode), rec.log);
        // Right after e the delegate has dropped its mode and set G. One second of looper time
        // later, the view must be GONE at alpha 0 with G cleared.
        assertTrue(delegate.C == null && delegate.G != null);
        idle(1000);
        assertTrue(modeView.getVisibility() == View.GONE && modeView.getAlpha() == 0f && delegate.G == null);
    }

    @Test public void tagsForWorkSpecComeFromWorktagTable() {
        var dao = new CallbackHandler(new WorkDatabase_Impl(act));
        var rows = (EntityAdapter) dao.getTarget();
        // Rows are (tag, work spec id): a repeated (sync, w1), a null tag for w1, and one row for
        // another spec.
        for (String[] row : new String[][] {{"sync", "w1"}, {"sync", "w1"}, {null, "w1"}, {"other", "w2"}}) rows.insert(row[0], row[1]);
        var tags = dao.getTagsForWorkSpec("w1");
        // w1 has exactly two tags, sync once despite the repeated row and null as an entry of its
        // own.
        assertTrue(tags.size() == 2 && tags.containsAll(asList("sync", null)));
        assertTrue(dao.getTagsForWorkSpec(null).isEmpty());
    }

    @Test public void typefaceResultsRunOnTheExecutor() {
        var fonts = new CallbackHandler(0, rec, new N.m_2(new Handler(Looper.getMainLooper())));
        fonts.dispatch(new N.g_2(Typeface.MONOSPACE, 0));
        // Both results are posted to a main-looper Handler. A null typeface with code -3 arrives
        // as onTypefaceRequestFailed(-3), after the MONOSPACE result.
        fonts.dispatch(new N.g_2(null, -3));
        assertTrue(rec.log.isEmpty());
        idle(1);
        assertEquals(asList(Typeface.MONOSPACE, -3), rec.log);
    }

    @Test public void collectWhileStopsAtFirstRejectedValue() {
        var flow = new CallbackHandler(0, new UpstreamFlow(asList(1, 2, 3, 1)), (X.p_2) v -> (int) v < 3);
        var done = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { }
        };
        // Collection ends at 3, the first value the predicate (v < 3) rejects, so the trailing 1
        // is never collected. h returns Unit directly rather than suspending on done.
        assertEquals(kotlin.Unit.INSTANCE, flow.h(rec::r, done));
        assertEquals(asList(1, 2), rec.log);
        var foreign = new c5.a_2(null);
        // An a_2 thrown by the collector itself must leave h as that same instance.
        assertSame(foreign, assertThrows(c5.a_2.class, () -> flow.h(v -> { throw foreign; }, done)));
    }

    @Test @SuppressWarnings({"rawtypes", "unchecked"}) public void executorCallbackDeliversOnItsExecutor() {
        // Building the Call sends nothing, because Retrofit runs a Call only on execute or
        // enqueue.
        Call call = api.ApiClient.getChartService().getChart("07", "2025");
        var queue = new ArrayList<Runnable>();
        // queue::add acts as the executor, so both results wait in queue until the test runs them,
        // and then reach rec in arrival order.
        var cb = new CallbackHandler(13, rec, new retrofit2.i(queue::add, call));
        Response ok = Response.success("ok");
        var down = new IOException("down");
        cb.onResponse(call, ok);
        cb.onFailure(call, down);
        assertTrue(rec.log.isEmpty());
        queue.forEach(Runnable::run);
        assertEquals(asList(ok, down), rec.log);
    }

    @Test public void coroutineSlotsAndViewProperties() {
        var slots = new SlotArrays(3, null);
        assertEquals(asList(3, 3, 0), asList(slots.values.length, slots.handles.length, StackTraceUtils.INITIAL_INDEX));
        class Target extends View implements j2.y_2 { Target() { super(act); } }
        var v = new Target();
        float[] values = {.5f, 2f, 3f, 45f, 30f, 60f};
        // As the assert below shows, codes 0 to 5 are alpha, scaleX, scaleY, rotation, rotationX
        // and rotationY. J writes each one and t reads it back.
        for (int p = 0; p < 6; p++) new ViewAlphaRotation(p).J(v, values[p]);
        assertArrayEquals(values, new float[] {v.getAlpha(), v.getScaleX(), v.getScaleY(), v.getRotation(), v.getRotationX(), v.getRotationY()}, 0f);
        for (int p = 0; p < 6; p++) assertEquals(values[p], new ViewAlphaRotation(p).t(v), 0f);
    }
}

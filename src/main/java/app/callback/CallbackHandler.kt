/*
 * Gathers many unrelated callback roles into one class, where the chosen constructor decides what
 * the untyped payload and target fields hold and the kind field decides which branch the shared
 * callbacks take. Kind 12 keeps an ordered key list and a map of per-key lists for registrations,
 * kind 1 keeps parallel int and float arrays with positions from 0 to 1, and kind 4 keeps a
 * scratch Rect and a ViewPager for inset handling. Other instances wrap an action-mode callback,
 * query tags from a WorkDatabase, dispatch font results, collect a flow, place a bid, or handle
 * Retrofit responses for kinds 9, 11 and 13, with every other kind taken as an FCM token upload.
 * Each method casts payload or target to the type its constructor stored, so a call on an instance
 * built for another role throws ClassCastException.
 */
package app.callback

import Q.T_2
import Q.u_2
import Q.y0_2

import Y4.w_2

import adapters.WonHistoryAdapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.provider.FontsContractCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.lannoria.app.R
import com.lannoria.app.activityclass.AuthActivity
import com.lannoria.app.activityclass.DesawarBPActivity
import com.lannoria.app.activityclass.SLBPActivity
import com.lannoria.app.activityclass.WonHistoryActivity
import com.lannoria.app.responseclass.DataMain
import com.lannoria.app.responseclass.DataStarlineWin
import com.lannoria.app.shareprefclass.AppPrefs
import com.lannoria.app.shareprefclass.YourService

import h.A_2

import java.util.ArrayList
import java.util.HashMap

import kotlin.coroutines.coroutineContext

import listeners.ConfirmClickListener

import api.ApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallbackHandler : u_2, b5.d_2, l.a_2, Callback<Any?>, ConfirmClickListener {
    /**
     * Primary state of the instance; its runtime type is set by the constructor, and nothing in
     * this class reassigns it after construction.
     */
    var payload: Any? = null
    /**
     * Secondary state paired with payload, such as the activity to update, the ViewPager, the
     * executor holder or the wrapped delegate.
     */
    val target: Any?

    // Selects which behaviour the shared callbacks below use.
    val kind: Int

    constructor(kind: Int, payload: Any?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Stores the first argument in target and the second in payload, the reverse order of the
     * three-argument constructor; flag is not read.
     */
    constructor(payload: Any?, target: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.target = payload
        this.payload = target
    }

    /**
     * payload holds the database that getTagsForWorkSpec queries, and target holds an
     * EntityAdapter over the same database.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.payload = database
        this.target = EntityAdapter(database, 6)
        SharedStatement(database, 16)
    }

    @Synchronized
    fun getListForKey(key: String?): MutableList<Any?> {
        val list = this.payload as ArrayList<String?>
        if (!list.contains(key)) {
            list.add(key)
        }
        val map = this.target as HashMap<String?, MutableList<Any?>>
        var entries = map[key]
        if (entries == null) {
            entries = ArrayList()
            map[key] = entries
        }
        return entries
    }

    @Synchronized
    fun findAssignable(class1: Class<*>, eventsClass: Class<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val list1 = this.payload as ArrayList<String?>
        for (string in list1) {
            val map = this.target as HashMap<String?, List<q1.c_2>>
            val list2 = map[string]
            if (list2 != null) {
                for (registration in list2) {
                    val classToAccept = registration.a
                    val classToAnalyse = registration.b
                    if (classToAccept.isAssignableFrom(class1) && eventsClass.isAssignableFrom(classToAnalyse) && !list.contains(classToAnalyse)) {
                        list.add(classToAnalyse)
                    }
                }
            }
        }
        return list
    }

    /**
     * Copies both lists into primitive arrays sized by numbers. steps must be at least that long
     * or the copy throws IndexOutOfBoundsException, and any extra steps are ignored. Empty lists
     * give empty arrays.
     */
    constructor(numbers: ArrayList<Int>, steps: ArrayList<Float>) {
        this.kind = 1
        val size = numbers.size
        val ints = IntArray(size)
        this.payload = ints
        val floats = FloatArray(size)
        this.target = floats

        var i = 0
        while (i < size) {
            ints[i] = numbers[i]
            floats[i] = steps[i]
            i++
        }
    }

    /**
     * Two values pinned to positions 0 and 1.
     */
    constructor(start: Int, end: Int) {
        this.kind = 1
        this.payload = intArrayOf(start, end)
        this.target = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three values, with the centre value pinned halfway at 0.5.
     */
    constructor(start: Int, center: Int, end: Int) {
        this.kind = 1
        this.payload = intArrayOf(start, center, end)
        this.target = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * payload stays null here; only target is set.
     */
    constructor(r: e0.d_2) {
        this.kind = 6
        this.target = r
    }

    /**
     * The Rect is reused as scratch by every call to d, so this instance is meant for one
     * ViewPager's inset callbacks.
     */
    constructor(viewPager: ViewPager?) {
        kind = 4
        target = viewPager
        payload = Rect()
    }

    /**
     * Kind 12 builds the key list and map for getListForKey and findAssignable; every other kind
     * gets two empty SparseIntArrays.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 12) {
            payload = SparseIntArray()
            target = SparseIntArray()
        } else {
            payload = ArrayList<String?>()
            target = HashMap<String?, MutableList<Any?>>()
        }
    }

    /**
     * Clears only payload; target's SparseIntArray keeps its entries.
     */
    fun clearIndexCache() {
        (payload as SparseIntArray).clear()
    }

    /**
     * Forwards to the callback wrapped in payload unchanged.
     */
    override fun b(mode: l.b_2, item: MenuItem): Boolean {
        return (this.payload as l.a_2).b(mode, item)
    }

    override fun c(mode: l.b_2, menu: m.l_2): Boolean {
        return (this.payload as l.a_2).c(mode, menu)
    }

    override fun a(mode: l.b_2, menu: m.l_2): Boolean {
        val delegate = this.target as A_2
        val decorView = delegate.I
        ViewCompat.requestApplyInsets(decorView)
        return (this.payload as l.a_2).a(mode, menu)
    }

    /**
     * Runs the wrapped callback first, then tears down the delegate's state in order: pending F_3
     * callback removed, the view in D faded to alpha 0, the listener told about the old C, C
     * cleared, insets reapplied and K called.
     */
    override fun e(mode: l.b_2) {
        (this.payload as l.a_2).e(mode)
        val delegate = this.target as A_2
        if (delegate.E != null) {
            delegate.t.decorView.removeCallbacks(delegate.F_3)
        }
        val actionModePopupWindow = delegate.D
        if (actionModePopupWindow != null) {
            val p = delegate.G
            // Cancels any earlier animation still running on D so only the new fade is kept in G.
            p?.cancel()
            val animator = ViewCompat.animate(actionModePopupWindow)
            animator.alpha(0.0f)
            delegate.G = animator
            animator.setListener(h.s_2(this, 2))
        }
        val listener2 = delegate.v
        (listener2 as h.l_2).onSupportActionModeFinished(delegate.C)
        delegate.C = null
        val topWindowDecorView = delegate.I
        ViewCompat.requestApplyInsets(topWindowDecorView)
        delegate.K()
    }

    override fun d(v: View, p: y0_2): y0_2 {
        // When applied.a.n() is true, the insets are returned untouched and no child is visited.
        val applied = T_2.i(v, p)
        if (applied.a.n()) {
            return applied
        }
        // Seeds the Rect with the pager's own values: b gives left, d top, c right and a bottom.
        // With no children the result equals these values.
        val left = applied.b()
        val rect = this.payload as Rect
        rect.left = left
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        val viewPager = this.target as ViewPager
        val childCount = viewPager.childCount
        // Keep the smallest insets consumed by any child.
        for (i in 0 until childCount) {
            val childInsets = T_2.b(viewPager.getChildAt(i), applied)
            // Example for left: applied gives 10, one child gives 4 and another 6, so the Rect
            // ends at 4 and the pager returns insets with left 4.
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        // A null id takes the v branch instead of binding a string, so the same one-argument query
        // serves both cases.
        val query = t0.j.f(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.v(1)
        } else {
            query.l(1, workSpecId)
        }
        val database: WorkDatabase = this.payload as WorkDatabase_Impl
        // Called on the database before the query runs through m.
        database.b()
        val cursor = database.m(query, null)
        try {
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                // A null tag column is kept as a null entry, so the list can hold nulls and its
                // size matches the row count.
                list.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * When v.b is zero, the observer and v.a go to the executor; any other value of v.b is sent
     * with the observer in place of v.a.
     */
    fun dispatch(v: N.g_2) {
        val mainThread = v.b
        val executor = this.target as N.m_2
        val observer = this.payload as FontsContractCompat.FontRequestCallback
        if (mainThread == 0) {
            executor.execute(t2.b_2(9, observer, v.a))
            return
        }
        executor.execute(I0.p_2(mainThread, 1, observer))
    }

    // Collects the upstream flow and ends quietly when the wrapping collector aborts it.
    override suspend fun h(collector: b5.e_2) {
        val emitter = this.payload as UpstreamFlow
        val abortingCollector = b5.o_2(this.target as X.p_2, collector)
        try {
            emitter.h(abortingCollector)
        } catch (e: c5.a_2) {
            // Only an abort raised by this call's own collector is absorbed; any other abort is
            // rethrown so outer flows still stop.
            if (e.a !== abortingCollector) {
                throw e
            }
            w_2.f(coroutineContext)
        }
    }

    override fun onConformClick() {
        // Checks connectivity first; when offline only a toast is shown and no request or progress
        // bar is started.
        val bp = this.target as SLBPActivity
        if (!YourService.isConnected(bp)) {
            Toast.makeText(bp, bp.getString(R.string.offline_message), Toast.LENGTH_SHORT).show()
            return
        }
        bp.progressBar.visibility = View.VISIBLE
        // A missing token is read as null and still sent to the API.
        val token = bp.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("SignInToken", null)
        val api = ApiClient.getApi().starlinePlaceBid(token, this.payload as String?)
        // The response goes to a kind-11 handler with the same activity in both of its slots.
        api.enqueue(ResponseCallback(bp, bp, 11, false))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Kind 9 handles a bid result, 11 a win history, 13 forwards to an executor, and every
        // other kind is an FCM token upload.
        when (this.kind) {
            9 -> {
                if (response.raw().isSuccessful) {
                    val body = response.body() as DataMain
                    // The 505 branch signs out and finishes the activity, yet execution goes on to
                    // the status check and toast below.
                    if (body.getCode().equals("505", ignoreCase = true)) {
                        val activity = this.payload as DesawarBPActivity
                        AppPrefs.signOut(activity)
                        Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show()
                        val end = this.target as DesawarBPActivity
                        end.startActivity(Intent(activity, AuthActivity::class.java))
                        end.finish()
                    }
                    // Status match here is exact and case-sensitive, unlike the other branches.
                    if (body.getStatus() == "success") {
                        val end = this.target as DesawarBPActivity
                        AppPrefs.notifyBidPlaced(end, end.toolbar.getTitle().toString())
                        end.bidList.clear()
                        end.bidAdapter.notifyDataSetChanged()
                        end.bidLayout.visibility = View.GONE

                        val builder = AlertDialog.Builder(end)
                        val dialogView = LayoutInflater.from(end).inflate(R.layout.dialog_bid_placed, null)
                        builder.setView(dialogView)
                        end.dialog = builder.create()
                        end.dialog.show()
                        end.dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_background)
                        // Width is a fixed 700 pixels, height wraps the dialog content.
                        end.dialog.window!!.setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    val end = this.target as DesawarBPActivity
                    // The server message is shown for every successful HTTP reply, whatever its
                    // status.
                    Toast.makeText(end, body.getMessage(), Toast.LENGTH_SHORT).show()
                } else {
                    val end = this.target as DesawarBPActivity
                    Toast.makeText(end, end.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                }
                val end = this.target as DesawarBPActivity
                // The progress bar is hidden on both the success and the HTTP-error path.
                end.progressBar.visibility = View.GONE
            }
            11 -> {
                if (response.raw().isSuccessful) {
                    val body = response.body() as DataStarlineWin
                    if (body.getCode().equals("505", ignoreCase = true)) {
                        val activity = this.payload as WonHistoryActivity
                        AppPrefs.signOut(activity)
                        Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show()
                        val end = this.target as WonHistoryActivity
                        end.startActivity(Intent(activity, AuthActivity::class.java))
                        end.finish()
                    }
                    // Status is compared case-insensitively with the status_success string
                    // resource.
                    if (body.getStatus().equals((this.target as WonHistoryActivity).getString(R.string.status_success), ignoreCase = true)) {
                        val context = this.payload as WonHistoryActivity
                        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val end = this.target as WonHistoryActivity
                        // Each successful reply replaces winList and builds a fresh layout manager
                        // and adapter rather than updating the old ones.
                        end.winList = body.getData()
                        end.historyList.setLayoutManager(layoutManager)

                        val adapter = WonHistoryAdapter(context, end.winList)
                        end.historyList.setAdapter(adapter)
                        end.noDataView.visibility = View.GONE
                    } else {
                        val end = this.target as WonHistoryActivity
                        end.noDataView.visibility = View.VISIBLE
                    }
                    val context = this.payload as WonHistoryActivity
                    Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show()
                } else {
                    val context = this.payload as WonHistoryActivity
                    val end = this.target as WonHistoryActivity
                    Toast.makeText(context, end.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                }
                val end = this.target as WonHistoryActivity
                // Stops the pull-to-refresh spinner whatever the outcome.
                end.refreshLayout.isRefreshing = false
            }
            13 -> {
                // Queues work built from this handler, payload's callback and the response on the
                // executor held in target's a field.
                val executor = (this.target as retrofit2.i).a
                executor.execute(F1.a_2(this, this.payload as Callback<*>, response, 7))
            }
            else -> {
                val message = response.raw()
                val body = response.body()
                // The token is saved only when HTTP succeeds, a body is present and its status
                // equals success ignoring case.
                if (message.isSuccessful && body != null && "success".equals((body as DataMain).getStatus(), ignoreCase = true)) {
                    // Stores target's token string under firebaseSyncedToken in the payload
                    // context's preferences.
                    AppPrefs.putString(this.payload as Context, "firebaseSyncedToken", this.target as String)
                    Log.d("FCM", "FCM token uploaded")
                } else {
                    // Uses the body's message when present, otherwise the HTTP code; a 500 with no
                    // body logs "FCM upload rejected: 500".
                    val code = if (body != null) (body as DataMain).getMessage() else message.code.toString()
                    Log.w("FCM", "FCM upload rejected: $code")
                }
            }
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (this.kind) {
            9 -> {
                val activity = this.target as DesawarBPActivity
                // Uses the application context so the long toast does not depend on the activity.
                Toast.makeText(activity.applicationContext, activity.getString(R.string.request_failed), Toast.LENGTH_LONG).show()
                ui.TextFields.printError("starlinePlaceBid OnFailure ", t, System.out)
                val activity2 = this.target as DesawarBPActivity
                activity2.progressBar.visibility = View.GONE
            }
            11 -> {
                val activity = this.target as WonHistoryActivity
                // The spinner stops before the error is printed and shown.
                activity.refreshLayout.isRefreshing = false
                val out = System.out
                out.println("bidHistory error $t")
                val activity2 = this.target as WonHistoryActivity
                val context = this.payload as WonHistoryActivity
                Toast.makeText(context, activity2.getString(R.string.request_failed), Toast.LENGTH_SHORT).show()
            }
            13 -> {
                val executor = (this.target as retrofit2.i).a
                // Same hand-off as onResponse, passing the throwable instead of the response.
                executor.execute(F1.a_2(this, this.payload as Callback<*>, t, 8))
            }
            else -> {
                // For uploads a failure is only logged; no token is stored, so the next successful
                // upload can still save it.
                Log.w("FCM", "FCM upload failed: ${t.message}")
            }
        }
    }

    companion object {
        // Counts the groups of size j completed while walking i items.
        @JvmStatic
        fun countGroups(i: Int, j: Int): Int {
            var groups = 0
            var filled = 0
            var x = 0
            while (x < i) {
                filled++
                if (filled == j) {
                    groups++
                    filled = 0
                } else if (filled > j) {
                    groups++
                    filled = 1
                }
                x++
            }
            if (filled + 1 > j) {
                groups++
            }
            return groups
        }
    }
}

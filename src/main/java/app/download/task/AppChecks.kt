/*
 * Null-or-empty tests for char sequences, collections, maps, arrays and the Android and androidx
 * sparse and simple-array containers, reached through the companion object that callers import as
 * EntityChecker. Each isNotEmpty overload negates the isEmpty overload for the same parameter
 * type. Kotlin picks the overload from the static type, so a value typed as Any goes to the
 * reflective isEmpty(Any?), which tests each known container kind in turn. The long-keyed sparse
 * checks are tied to API levels through annotations or runtime version checks. isEqual compares by
 * identity before falling back to equals.
 */
package app.download.task

import android.os.Build
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.SparseLongArray

import androidx.annotation.RequiresApi
import androidx.collection.SimpleArrayMap

import java.lang.reflect.Array

@Suppress("UNUSED")
class AppChecks {


    /**
     * The companion holds every entry point, since constructing the outer class throws in init.
     */
    companion object EntityChecker {

        /**
         * Routes to isEmpty(Any?), so the same container rules apply even when the caller only has
         * an Any reference.
         */
        fun isNotEmpty(`object`: Any?): Boolean {
            return !isEmpty(`object`)
        }


        fun isNotEmpty(sequence: CharSequence?): Boolean {
            return !isEmpty(sequence)
        }


        fun isNotEmpty(collection: Collection<*>?): Boolean {
            return !isEmpty(collection)
        }


        fun isNotEmpty(map: Map<*, *>?): Boolean {
            return !isEmpty(map)
        }


        fun isNotEmpty(map: SimpleArrayMap<*, *>?): Boolean {
            return !isEmpty(map)
        }


        fun isNotEmpty(array: SparseArray<*>?): Boolean {
            return !isEmpty(array)
        }


        fun isNotEmpty(array: SparseBooleanArray?): Boolean {
            return !isEmpty(array)
        }


        fun isNotEmpty(array: SparseIntArray?): Boolean {
            return !isEmpty(array)
        }


        /**
         * Callers must be on JELLY_BEAN_MR2 or later, because SparseLongArray only exists from
         * that level.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        fun isNotEmpty(array: SparseLongArray?): Boolean {
            return !isEmpty(array)
        }


        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        fun isNotEmpty(array: android.util.LongSparseArray<*>?): Boolean {
            return !isEmpty(array)
        }


        fun isEmpty(sequence: CharSequence?): Boolean {
            // Length is judged on the toString() result, so an empty StringBuilder counts as
            // empty.
            return sequence == null || sequence.toString().isEmpty()
        }


        fun isEmpty(collection: Collection<*>?): Boolean {
            return collection == null || collection.isEmpty()
        }


        fun isEmpty(map: Map<*, *>?): Boolean {
            return map == null || map.isEmpty()
        }


        fun isEmpty(map: SimpleArrayMap<*, *>?): Boolean {
            return map == null || map.isEmpty()
        }


        fun isEmpty(array: SparseArray<*>?): Boolean {
            return array == null || array.size() == 0
        }


        fun isEmpty(array: SparseBooleanArray?): Boolean {
            return array == null || array.size() == 0
        }


        fun isEmpty(array: SparseIntArray?): Boolean {
            return array == null || array.size() == 0
        }


        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        fun isEmpty(array: SparseLongArray?): Boolean {
            return array == null || array.size() == 0
        }


        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        fun isEmpty(array: android.util.LongSparseArray<*>?): Boolean {
            return array == null || array.size() == 0
        }


        /**
         * Checks run in a fixed order and the first match returns true; a value of any other kind,
         * such as the Int 5, falls through every test and yields false.
         */
        fun isEmpty(`object`: Any?): Boolean {
            if (`object` == null) {
                return true
            }
            // The isArray check covers primitive and object arrays alike, and Array.getLength
            // reads the length reflectively, so IntArray(0) and arrayOf<String>() both return true
            // here.
            if (`object`.javaClass.isArray && Array.getLength(`object`) == 0) {
                return true
            }
            if (`object` is CharSequence && `object`.toString().isEmpty()) {
                return true
            }
            if (`object` is Collection<*> && `object`.isEmpty()) {
                return true
            }
            if (`object` is Map<*,*> && `object`.isEmpty()) {
                return true
            }
            if (`object` is SimpleArrayMap<*, *> && `object`.isEmpty()) {
                return true
            }
            if (`object` is SparseArray<*> && `object`.size() == 0) {
                return true
            }
            if (`object` is SparseBooleanArray && `object`.size() == 0) {
                return true
            }
            if (`object` is SparseIntArray && `object`.size() == 0) {
                return true
            }
            // The version test comes first, and && short-circuits, so the SparseLongArray type
            // test is reached only on API levels where that class exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && `object` is SparseLongArray && `object`.size() == 0) {
                return true
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && `object` is android.util.LongSparseArray<*> && `object`.size() == 0
        }


        /**
         * Identity is tested first, so two references to one object are equal without calling
         * equals; o2 is non-null, so a null o1 always gives false, while isEqual("a", "a") is true
         * through equals.
         */
        fun isEqual(o1: Any?, o2: Any): Boolean {
            return o1 === o2 || o1 != null && o1 == o2
        }
    }

    /**
     * Any construction fails at once, so the class is never instantiated.
     */
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }
}

/** The name the callers import the checks under. */
typealias EntityChecker = AppChecks.EntityChecker

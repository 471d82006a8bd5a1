/*
 * Process-wide store that maps string keys to weakly held objects, so saving something does not
 * keep it alive. A value can disappear after garbage collection once nothing else refers to it.
 * One lazily created instance is shared through getInstance.
 */
package com.dalsarex.eduol.ui.activity.home.search;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

    public class DataHolder {

        private static DataHolder mDataHolder;

        Map<String, WeakReference<Object>> data = new HashMap<>();

        private DataHolder() {

        }

        /**
         * The first call creates the instance while holding the class lock; later calls return it
         * without locking.
         */
        public static DataHolder getInstance() {
            if (mDataHolder == null) {
                synchronized (DataHolder.class) {
                    if (mDataHolder == null) {
                        mDataHolder = new DataHolder();
                    }
                }
            }
            return mDataHolder;
        }

        /**
         * A second save under the same key replaces the earlier reference.
         */
        public void save(String id, Object object) {
            data.put(id, new WeakReference<>(object));
        }

        public Object retrieve(String id) {
            // Returns null once the saved object has been collected.
            return data.get(id).get();
        }

    }

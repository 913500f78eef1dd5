/*
 * Keeps an in-memory catalog of installed apps that a supplied list marks as acceleratable, and
 * builds the list shown in an expandable section. initAccelerateAbleDataList must run first: it
 * splits the supplied package names into localCanSpeedMap (installed, according to infoMap) and
 * shaheMap (not installed). getShowSpeedList then rebuilds localCanShowSpeedList from the map,
 * removes packages already present in the two mod lists, flags those mod-list entries, and picks a
 * slice based on showState and the list size. The slice builders share and overwrite showList, and
 * setListState writes the total count and the open flag onto the last shown item only.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.pm.PackageInfo

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.solrotro.virtualbox_core.bean.PackageAppData

import app.sandbox.model.SandboxAppInfo

object LocalCanSpeedDo {
    /**
     * Values for showState. Initial shows up to four items, show-all shows every item, and close
     * shows only the first.
     */
    val STATE_INITANAL = 1
    val STATE_SHOW_ALL = 2
    val STATE_CLOSE = 3
    // 可加速但本机未安装的应用包名
    private var shaheMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * Keyed by package name. It is a HashMap, so the order of localCanShowSpeedList, which is
     * rebuilt from its keys, follows hash order and not insertion order.
     */
    private val localCanSpeedMap = HashMap<String?, PackageAppData>()
    private val localCanShowSpeedList = ArrayList<PackageAppData>()
    /**
     * Shared buffer returned by initialList and oneList, so a caller holds the same instance that
     * the next call clears and refills.
     */
    private var showList: ArrayList<PackageAppData> = ArrayList()
    var showState = STATE_INITANAL
    /**
     * Installed packages keyed by package name. The object's init block fills it once, and
     * removeApp deletes entries from it.
     */
    var infoMap: HashMap<String, PackageInfo>? = null
        private set


    /**
     * Copies every item into showList, but returns localCanShowSpeedList itself, with its last
     * item stamped as open.
     */
    private fun getAllList(): ArrayList<PackageAppData> {
        showList.clear()
        for (data in localCanShowSpeedList) {
            showList.add(data)
        }
        setListState(localCanShowSpeedList, true)
        return localCanShowSpeedList
    }

    /**
     * Returns an empty list for zero items, and all items marked open for one to four items. For
     * more than four it returns the first four, marked closed. Example: 6 apps gives items 0 to 3,
     * and item 3 carries accelerateSize 6.
     */
    private val initialList: ArrayList<PackageAppData>
        get() {
            showList.clear()
            if (localCanShowSpeedList.size == 0) {
                return showList
            }
            if (localCanShowSpeedList.size == 1) {
                for (data in localCanShowSpeedList) {
                    showList.add(data)
                }
                setListState(showList, true)
            } else if (localCanShowSpeedList.size in 2..4) {
                for (data in localCanShowSpeedList) {
                    showList.add(data)
                }
                showList = localCanShowSpeedList.subList(0, localCanShowSpeedList.size) as ArrayList<PackageAppData>
                setListState(showList, true)
            } else if (localCanShowSpeedList.size > 4) {
                var i = 0
                for (data in localCanShowSpeedList) {
                    if (i >= 4) {
                        break
                    }
                    showList.add(data)
                    i++
                }
                setListState(showList, false)
            }
            return showList
        }

    /**
     * Removes from srcList every element whose package name matches one in modList, walking from
     * the end. Returns immediately if either list is null or empty. Exceptions are printed and end
     * the pass.
     */
    private fun removeList(srcList: ArrayList<PackageAppData>?, modList: List<PackageAppData>?) {
        try {
            if ((srcList?.size ?: 0) == 0 || (modList?.size ?: 0) == 0) {
                return
            }
            var i = 0
            val size: Int = srcList?.size ?: 0
            while (i < size) {
                val data: PackageAppData? = srcList?.get(size - i - 1)
                if (modList != null) {
                    for (modData in modList) {
                        if (data?.packageName == modData.packageName) {
                            srcList?.remove(data)
                        }
                    }
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeModList(mod32List: List<PackageAppData>?, mod64List: List<PackageAppData>?) {
        // Rebuilt from the map on every call, so removals made by earlier calls do not carry over.
        localCanShowSpeedList.clear()
        for (key in localCanSpeedMap.keys) {
            val data = localCanSpeedMap[key] ?: continue
            localCanShowSpeedList.add(data)
        }
        removeList(localCanShowSpeedList, mod32List)
        removeList(localCanShowSpeedList, mod64List)
    }

    /**
     * Only the last item gets accelerateSize, set to the size of the full localCanShowSpeedList
     * rather than showList, and gets isOpenState. Every other item gets 0 and keeps its open flag.
     */
    private fun setListState(showList: ArrayList<PackageAppData>, openState: Boolean) {
        showList.forEachIndexed { index, data ->
            if (index == showList.size - 1) {
                data.accelerateSize = localCanShowSpeedList.size
                data.isOpenState = openState
            } else {
                data.accelerateSize = 0
            }
        }
    }

    /**
     * Marks each entry as acceleratable when its package is in either map. A null list is ignored.
     */
    private fun setSpeedAble(list: List<PackageAppData>?) {
        if (list != null) {
            for (data in list) {
                data.canAccelerate = (localCanSpeedMap.containsKey(data.packageName)
                        || shaheMap.containsKey(data.packageName))
            }
        }
    }

    /**
     * Collapsed view. With more than one item it returns the first item carrying the total count
     * and marked closed. With exactly one item it returns that item with count 0. With none it
     * returns empty.
     */
    val oneList: ArrayList<PackageAppData>
        get() {
            showList.clear()
            if (localCanShowSpeedList.size > 1) {
                showList.add(localCanShowSpeedList[0])
                setListState(showList, false)
            } else if (localCanShowSpeedList.size == 1) {
                showList.add(localCanShowSpeedList[0])
                showList[0].accelerateSize = 0
            } else {
                showList.clear()
            }
            return showList
        }

    /**
     * Example with 3 apps: in the initial state, showState switches to show-all and all three are
     * returned, while in the close state only the first is returned. Any other state in the 2 to 4
     * range gives an empty list.
     */
    fun getShowSpeedList(mod32List: List<PackageAppData>?, mod64List: List<PackageAppData>?): ArrayList<PackageAppData> {
        removeModList(mod32List, mod64List)
        setSpeedAble(mod32List)
        setSpeedAble(mod64List)
        var showList = ArrayList<PackageAppData>()
        if (localCanShowSpeedList.size > 4) {
            showList = when (showState) {
                STATE_INITANAL -> {
                    initialList
                }

                STATE_SHOW_ALL -> {
                    getAllList()
                }

                STATE_CLOSE -> {
                    oneList
                }

                else -> {
                    ArrayList()
                }
            }
            return showList
        } else if (localCanShowSpeedList.size in 2..4) {
            when (showState) {
                STATE_INITANAL, STATE_SHOW_ALL -> {
                    // The change persists, so later calls stay in show-all until the caller sets
                    // close.
                    showState = STATE_SHOW_ALL
                    showList = getAllList()
                }
                STATE_CLOSE -> {
                    showList = oneList
                }
                else -> {}
            }
            return showList
        }
        // Reached only for zero or one item, whatever showState is.
        return initialList
    }

    /**
     * Moves every item whose package is in localCanSpeedMap out of the caller's list and into the
     * result. Scanning backward keeps unvisited indexes stable after each removal. The result is
     * in the reverse of the input order.
     */
    fun getSpeedAbleList(list: ArrayList<SandboxAppInfo>): ArrayList<SandboxAppInfo> {
        val speedAbleList = ArrayList<SandboxAppInfo>()
        val size = list.size
        for (i in 0 until size) {
            val item = list[size - i - 1]
            if (localCanSpeedMap.containsKey(item.packageName)) {
                list.remove(item)
                speedAbleList.add(item)
            }
        }
        return speedAbleList
    }

    /**
     * Clears both maps, then skips null beans and null package names. An installed package becomes
     * a PackageAppData with its label, icon and APK path, preferring publicSourceDir over
     * sourceDir. Any other package goes to shaheMap. An exception drops only that bean.
     */
    fun initAccelerateAbleDataList(modCanSpeedList: List<ModCanSpeedBean?>) {
        localCanSpeedMap.clear()
        shaheMap.clear()
        for (bean in modCanSpeedList) {
            if (bean == null) {
                continue
            }
            val packageName = bean.packageName ?: continue
            try {
                if (infoMap?.containsKey(packageName) == true) {
                    val info = infoMap?.get(packageName)
                    val pm = BaseApplication.baseApplication.packageManager
                    val appInfo = info?.applicationInfo
                    val title = appInfo?.loadLabel(pm)
                    val icon = appInfo?.loadIcon(pm)
                    var apkPath: String? = null
                    if (appInfo?.publicSourceDir != null) {
                        apkPath = appInfo.publicSourceDir
                    } else if (appInfo != null) {
                        apkPath = appInfo.sourceDir
                    }
                    val data = PackageAppData(
                        info?.packageName ?: ""
                    )
                    data.name = title?.toString() ?: ""
                    data.icon = icon
                    data.apkPath = apkPath ?: ""
                    data.canAccelerate = true
                    data.type = 3
                    localCanSpeedMap[data.packageName] = data
                } else {
                    shaheMap[packageName] = packageName
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns whether the package was acceleratable. It also drops the package from infoMap, so a
     * later initAccelerateAbleDataList treats it as not installed.
     */
    fun removeApp(pkg: String): Boolean {
        val containsKey = localCanSpeedMap.containsKey(pkg)
        if (containsKey) {
            localCanSpeedMap.remove(pkg)
        }
        if (infoMap?.containsKey(pkg) == true) {
            infoMap?.remove(pkg)
        }
        return containsKey
    }

    /**
     * Runs on first access to the object. infoMap has a private setter and is assigned only here.
     */
    init {
        infoMap = AcceleratorUtils.getLocalAppMap()
    }
}

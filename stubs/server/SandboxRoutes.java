/*
 * Part of the back-end stand-in server (see BackendServer): the sandbox part's routes, the layout
 * server's mod page (the recommended mods of the mod tab) from tables "mod_pages" (a page's title,
 * list style and "more" link) and "mod_games" (the mod games, each with its package); and the cloud
 * saves: "cloud_archives" (a user's saved archives of a game: where the archive lies, its name and
 * number) and "cloud_shares" (archives shared with other players, each with its audit state as the
 * app reads it: 0 waiting, 2 passed, 3 refused; only passed ones list for other players; the tags an
 * auditor gives a share, from "archive_tags", filter the player-archive list). A game that keeps
 * its save where its row's "localArchivePath" says has cloud saves: the archives go to the OSS bucket
 * of the GAME_ARCHIVE upload settings (OssStandIn), which keeps and serves them. "speed_files": a
 * game's speed plug-in, a zip of the libraries its row names (placeholders: no native code runs here).
 * "app_wishes": what players wish a game had (cloud saves, speed-up), with their contact.
 * "accelerator_plugins": the network accelerator an overseas game (its row's "startForeignAccelerator" 1)
 * starts through, each version with the APK file it is served from; "accelerator_configs": the proxy
 * server the start page hands to the accelerator (host, port, password, cipher).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SandboxRoutes {
    private SandboxRoutes() {
    }

    public static void register(Router r) {
        // ModGameRecommendEntity: the page's templates; "category" holds the recommended mods
        r.add("api/layout/pages/noRoot", req -> modPage(r.store, req, "noRoot"));
        // a mod game's package: the APK file its row of "mod_games" names ("apkFile"), else one made of its package
        r.add("mod/apk/{file}", req -> apk(r.store.find("mod_games", "id", Store.number(req.vars.get("file").replace(".apk", ""))), req));

        String cloud = "api/app-surround/v1/cloud-archive/";
        String share = "api/app-surround/v1/cloud-archive-share/";
        // save-user-archive: a new archive of the game, or (with "id") a new version of one; answers
        // the message the start page shows
        r.addForUser(cloud + "save-user-archive", (req, user) -> saveArchive(r.store, req, user));
        // UserCloudArchiveBean: the user's archives of the game and their shares
        r.addForUser(cloud + "user-archive-info", (req, user) -> userArchives(r.store, req, user));
        // CloudEntity: the game's cloud-save settings and the user's newest archive
        r.add(cloud + "info", req -> {
            Map<String, Object> game = r.store.find("mod_games", "id", Store.number(req.param("appId")));
            return game == null ? Reply.fail(-1, "no such game") : cloudInfo(r.store, game, r.store.userByToken(req.token()));
        });
        // ModStartEntity: a game's start page in the sandbox: the game, its cloud saves, the passed
        // shares of other players (paged) and the signed-in user's archives
        r.add("api/app-surround/v1/app/mod-info", req -> {
            Map<String, Object> game = r.store.find("mod_games", "id", Store.number(req.param("appId")));
            if (game == null) return Reply.fail(-1, "no such game");
            Map<String, Object> user = r.store.userByToken(req.token());
            Map<String, Object> info = appInfo(game, req.serverUrl);
            info.put("appDetail", Store.row("appId", game.get("id"), "features", game.get("summary"),
                    "supportCloudArchive", game.get("localArchivePath") == null ? 0 : 1));
            if (game.get("startForeignAccelerator") != null) {
                ((Map<String, Object>) info.get("app")).put("startForeignAccelerator", game.get("startForeignAccelerator"));
            }
            return Store.row("appInfo", info, "cloudArchive", cloudInfo(r.store, game, user),
                    "userArchive", gameShares(r.store, req), "oldCloudArchive", user == null ? null : userArchives(r.store, req, user),
                    "acceleratorPlugIn", accelerator(r.store, req.serverUrl),
                    "acceleratorConfig", r.store.table("accelerator_configs").stream().findFirst().orElse(null));
        });
        // the accelerator's package: the APK file its row of "accelerator_plugins" names ("apkFile")
        r.add("mod/accelerator/{file}", req -> apk(r.store.find("accelerator_plugins", "id",
                Store.number(req.vars.get("file").replace(".apk", ""))), req));
        // the archives, as the cloud-save upload puts them into the bucket (a PUT) and a download gets them
        OssStandIn.install();
        r.add("game-archive/{file}", req -> AppcenterRoutes.ossObject(r.store, req));
        // the seed's archives: a row's "archiveFiles" (an entry's name in the zip and its text) is zipped
        // into the bucket where the row's archive URL points
        for (Map<String, Object> row : r.store.select("cloud_shares", s -> s.containsKey("archiveFiles"))) {
            seedArchive(r.store, row, "newCloudArchivePath");
        }
        for (Map<String, Object> row : r.store.select("cloud_archives", a -> a.containsKey("archiveFiles"))) {
            seedArchive(r.store, row, "cloudArchiveUrl");
        }
        // a share's screenshot, as the share screen puts it into the bucket's pictures folder
        r.add("images/archive/{user}/{file}", req -> AppcenterRoutes.ossObject(r.store, req));
        // download: an archive's download starts (action 1) or ends (2); a player's share (type 2)
        // downloaded counts toward its downloads and heat
        r.add(cloud + "download", req -> {
            Map<String, Object> row = req.intParam("action", 0) == 2 && req.intParam("type", 0) == 2
                    ? r.store.find("cloud_shares", "id", Store.number(req.param("shareArchiveId"))) : null;
            if (row != null) {
                row.put("downloadNum", Store.number(row.get("downloadNum")) + 1);
                row.put("archiveHeat", Store.number(row.get("archiveHeat")) + 1);
            }
            return "";
        });
        // wish: a player wishes a game had cloud saves; app-wish: another feature (module, e.g.
        // mod_accelerate); each kept with the player's contact (table "app_wishes")
        r.add(cloud + "wish", req -> wish(r.store, req, "cloud_archive"));
        r.add("api/app-surround/v1/app-wish/wish", req -> wish(r.store, req, req.param("module", "")));
        // ModSpeedFilesBean: a game's speed plug-in of the type asked for (2: the sandbox's)
        r.add("api/app-new/v2/app-speed-file/get-by-app-id", req -> {
            Map<String, Object> row = r.store.select("speed_files", f -> Store.same(f.get("appId"), req.param("appId"))
                    && Store.same(f.get("type"), req.param("type", "2"))).stream().findFirst().orElse(null);
            if (row == null) return null;
            Map<String, Object> bean = new java.util.LinkedHashMap<>(row);
            bean.put("fileUrl", req.serverUrl + "mod/speed/" + row.get("speedFileName") + ".zip");
            return bean;
        });
        r.add("mod/speed/{file}", req -> {
            Map<String, Object> row = r.store.find("speed_files", "speedFileName", req.vars.get("file").replace(".zip", ""));
            return row == null ? Reply.notFound(req.path) : Reply.bytes("application/zip", speedZip(row));
        });
        // save-archive-using: the game starts with a player's share (table "archive_usings": one row a
        // user and game, the share in use)
        r.addForUser(cloud + "save-archive-using", (req, user) -> {
            Map<String, Object> shared = r.store.find("cloud_shares", "id", Store.number(req.param("shareArchiveId")));
            if (shared == null) return Reply.fail(-1, "no such share");
            r.store.delete("archive_usings", row -> Store.same(row.get("userId"), user.get("id"))
                    && Store.same(row.get("appId"), shared.get("appId")));
            r.store.insert("archive_usings", Store.row("userId", user.get("id"), "appId", shared.get("appId"),
                    "shareArchiveId", shared.get("id")));
            return "";
        });
        // listByPackageInfoByPackName (the mod update check, a bare JSON map): for each package asked
        // for, the games of that package (AppListInfo); the app compares their versionCode with the
        // installed one
        r.add("api/search/v1/app/listByPackageInfoByPackName", req -> {
            Map<String, Object> found = new java.util.LinkedHashMap<>();
            for (int i = 0; req.params.containsKey("appPackageNameDtoList[" + i + "].packageName"); i++) {
                String pkg = req.param("appPackageNameDtoList[" + i + "].packageName");
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> game : r.store.select("mod_games", g -> pkg.equals(g.get("packageName")))) {
                    Map<String, Object> pack = (Map<String, Object>) appInfo(game, req.serverUrl).get("androidPackage");
                    pack.put("name", game.get("name"));
                    pack.put("icon", req.serverUrl + game.get("icon"));
                    rows.add(pack);
                }
                if (!rows.isEmpty()) found.put(pkg, rows);
            }
            return Reply.json(found);
        });
        // user-report: a player's report or feedback (the start page's 反馈: the game, the reason, the
        // contact), kept with the signed-in user (table "user_reports")
        r.add("api/platform/v1/report/user-report", req -> {
            Map<String, Object> user = r.store.userByToken(req.token());
            r.store.insert("user_reports", Store.row("userId", user == null ? null : user.get("id"),
                    "systemModule", req.param("systemModule"), "targetId", req.param("targetId"),
                    "reason", req.param("reason"), "contact", req.param("contact")));
            return "";
        });
        // report-usage-log: a game's start in the sandbox, as the engine reports it (table "usage_logs")
        r.add("api/platform/v4/mod/report-usage-log", req -> {
            r.store.insert("usage_logs", new java.util.LinkedHashMap<String, Object>(req.params));
            return "";
        });
        // mod-enablement-report: a mod's enablement, as the sandbox reports it during the mod's install (table "mod_enablement_reports")
        r.add("api/temporary/v1/mod-enablement-report/add", req -> {
            r.store.insert("mod_enablement_reports", new java.util.LinkedHashMap<String, Object>(req.params));
            return "";
        });
        // remove-user-archive: the user's archives of the ids (comma-joined) go; answers how many went (the
        // page lists the archives again on an answer that is not empty)
        r.addForUser(cloud + "remove-user-archive", (req, user) -> {
            List<String> ids = Arrays.asList(req.param("ids", "").split(","));
            int before = r.store.table("cloud_archives").size();
            r.store.delete("cloud_archives", row -> Store.same(row.get("userId"), user.get("id"))
                    && ids.contains(String.valueOf(Store.number(row.get("id")))));
            return String.valueOf(before - r.store.table("cloud_archives").size());
        });
        // edit-archive-name: the user's archive "id" takes the new "name"
        r.addForUser(cloud + "edit-archive-name", (req, user) -> {
            Map<String, Object> archive = ownArchive(r.store, user, req.param("id"));
            if (archive == null) return Reply.fail(-1, "no such archive");
            archive.put("archiveName", req.param("name"));
            return "";
        });
        // share: the archive is shared and waits for the audit; answers the message the share screen takes as done
        r.addForUser(share + "share", (req, user) -> shareArchive(r.store, req, user));
        // CloudFileBean: the passed shares of a game, newest first, paged
        r.add(share + "list-share-archive", req -> gameShares(r.store, req));
        // FilePublishedBean: the user's shares, published (status 1: passed) or not yet (0), 10 a page
        r.addForUser(share + "list-my-share", (req, user) -> {
            boolean published = req.intParam("status", 0) == 1;
            List<Object> mine = shares(r.store, req, row -> Store.same(row.get("userId"), user.get("id"))
                    && (Store.number(row.get("auditStatus")) == 2) == published);
            return Store.row("archiveNum", mine.size(),
                    "cloudArchiveShareVos", Store.page(mine, req.intParam("pageNum", 1), 10));
        });
        r.addForUser(share + "count-unAudit-archive", (req, user) -> r.store.select("cloud_shares",
                row -> Store.same(row.get("userId"), user.get("id")) && Store.number(row.get("auditStatus")) == 0).size());
        // audit: the share's new state (2 passed, 3 refused), when it was given (lastModifiedTime: a passed
        // share's 发布时间) and the tags the auditor gave it
        r.addForUser(share + "audit", (req, user) -> {
            Map<String, Object> row = r.store.find("cloud_shares", "id", Store.number(req.param("shareId", req.param("id"))));
            if (row == null) return Reply.fail(-1, "no such share");
            row.put("auditStatus", req.intParam("auditStatus", 0));
            row.put("lastModifiedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            if (req.param("tagIds") != null) row.put("tagIds", req.param("tagIds"));
            return "";
        });
        // ArchiveAuditBean: the games whose shares wait for the audit (0 waiting, 1 taken under review)
        r.addForUser(share + "list-archive-app", (req, user) -> auditApps(r.store, req));
        // ArchiveAuditFileBean: a game's shares that wait for the audit
        r.addForUser(share + "list-app-detail", (req, user) -> Store.row("cloudArchiveShareVos", shares(r.store, req,
                row -> Store.same(row.get("appId"), req.param("appId")) && Store.number(row.get("auditStatus")) < 2)));
        // audit-switch: a waiting share is taken under review (1, for a day), one under review is given
        // back (0); the app sends the same request for both
        r.addForUser(share + "audit-switch", (req, user) -> {
            Map<String, Object> row = r.store.find("cloud_shares", "id", Store.number(req.param("shareId", req.param("id"))));
            if (row == null || Store.number(row.get("auditStatus")) >= 2) return Reply.fail(-1, "no share waiting");
            row.put("auditStatus", Store.number(row.get("auditStatus")) == 1 ? 0 : 1);
            row.put("cutOffTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)));
            return "";
        });
        // ArchiveDetailsEntity: a share with its game, where the game keeps its save, and the sharer's
        // other passed shares (CloudArchiveSharesEntity, with the days since each was shared)
        r.add(share + "detail", req -> {
            Map<String, Object> row = r.store.find("cloud_shares", "id", Store.number(req.param("shareArchiveId")));
            if (row == null) return Reply.fail(-1, "no such share");
            Map<String, Object> detail = (Map<String, Object>) shares(r.store, req, s -> s == row).get(0);
            Map<String, Object> game = r.store.find("mod_games", "id", Store.number(row.get("appId")));
            if (game != null) {
                detail.put("appInfo", appInfo(game, req.serverUrl));
                detail.put("localArchivePath", game.get("localArchivePath"));
            }
            detail.put("shareDays", days(row));
            List<Object> others = shares(r.store, req, s -> s != row && Store.same(s.get("userId"), row.get("userId"))
                    && Store.number(s.get("auditStatus")) == 2);
            others.forEach(o -> ((Map<String, Object>) o).put("shareDays", days((Map<String, Object>) o)));
            detail.put("cloudArchiveShareVos", others);
            return detail;
        });
        // ReportReasonEntity: the reasons of a module (AUDIT_UN_PASS: why an auditor refuses a share; APP_MOD: what a
        // player reports of a mod game)
        r.add("api/platform/v1/common/reason/list", req -> new ArrayList<Object>(
                r.store.where("audit_reasons", "systemModule", req.param("module"))));
        // ArchiveBean: the archive tags a player filters by
        r.add("api/app-surround/v1/tag/list-all", req -> new ArrayList<Object>(r.store.table("archive_tags")));
        // PlayerArchiveEntity: the passed shares of every game with their game, those with any of the
        // tags asked for; orderType 1 most downloaded, 2 newest, 3 hottest; paged
        r.add(share + "list-archive", req -> playerArchives(r.store, req));
    }

    /**
     * The APK file a row names ("apkFile"); for a mod game without one, a small APK of its package and
     * version made with aapt as the build makes the app's (just its manifest); not found without a row.
     */
    private static Object apk(Map<String, Object> row, Req req) {
        java.io.File apk = row == null || row.get("apkFile") == null ? null : new java.io.File(String.valueOf(row.get("apkFile")));
        try {
            if (apk == null && row != null && row.get("packageName") != null) {
                java.io.File dir = java.nio.file.Files.createTempDirectory("mod").toFile();
                apk = new java.io.File(dir, "mod.apk");
                java.nio.file.Files.write(new java.io.File(dir, "AndroidManifest.xml").toPath(), ("<manifest xmlns:android="
                        + "\"http://schemas.android.com/apk/res/android\" package=\"" + row.get("packageName") + "\" android:versionCode=\""
                        + Store.number(row.get("versionCode")) + "\" android:versionName=\"" + row.get("versionName") + "\"><application android:label=\""
                        + row.get("name") + "\"/></manifest>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-I",
                        "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
                aapt.getInputStream().readAllBytes();
                aapt.waitFor();
            }
            if (apk == null || !apk.isFile()) return Reply.notFound(req.vars.get("file"));
            return Reply.bytes("application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(apk.toPath()));
        } catch (java.io.IOException | InterruptedException e) {
            return Reply.notFound(req.vars.get("file"));
        }
    }

    /** AcceleratorPlugInEntity: the newest accelerator (by versionCode) of "accelerator_plugins", where the app downloads it; none without a row. */
    private static Map<String, Object> accelerator(Store store, String serverUrl) {
        Map<String, Object> row = store.table("accelerator_plugins").stream()
                .max(Comparator.comparingLong(a -> Store.number(a.get("versionCode")))).orElse(null);
        if (row == null) return null;
        return Store.row("name", row.get("name"), "versionCode", String.valueOf(Store.number(row.get("versionCode"))),
                "sizeStr", row.get("sizeStr"), "updateType", row.get("updateType"), "updateContent", row.get("updateContent"),
                "downloadUrl", serverUrl + "mod/accelerator/" + Store.number(row.get("id")) + ".apk");
    }

    private static Map<String, Object> userArchives(Store store, Req req, Map<String, Object> user) {
        return Store.row("userCloudArchiveVos", archives(store, user, req.param("appId")),
                "cloudArchiveShareVos", shares(store, req, row -> Store.same(row.get("userId"), user.get("id"))
                        && Store.same(row.get("appId"), req.param("appId"))));
    }

    /** CloudFileBean: a game's passed shares (paged), with the game and where it keeps its save (the all-shares page downloads there). */
    private static Map<String, Object> gameShares(Store store, Req req) {
        List<Object> passed = shares(store, req, row -> Store.same(row.get("appId"), req.param("appId"))
                && Store.number(row.get("auditStatus")) == 2);
        Map<String, Object> game = store.find("mod_games", "id", Store.number(req.param("appId")));
        return Store.row("archiveNum", passed.size(), "shareSwitch", "1",
                "cloudArchiveShareVos", Store.page(passed, req.intParam("pageNum", 1), req.intParam("pageSize", 10)),
                "appInfo", game == null ? null : appInfo(game, req.serverUrl),
                "localArchivePath", game == null ? null : game.get("localArchivePath"), "installPosition", 0);
    }

    /**
     * CloudEntity of a game: a game with a save folder has cloud saves (backed up from the sandbox,
     * installPosition 0), its archives under the GAME_ARCHIVE bucket's folder; the user's newest archive.
     */
    private static Map<String, Object> cloudInfo(Store store, Map<String, Object> game, Map<String, Object> user) {
        if (game.get("localArchivePath") == null) return Store.row("cloudArchiveFlag", 0, "backupStatus", 0);
        Map<String, Object> oss = store.find("video_upload_settings", "systemModule", "GAME_ARCHIVE");
        Map<String, Object> info = Store.row("cloudArchiveFlag", 1, "backupStatus", 1, "installPosition", 0,
                "decompilationStatus", 0, "shareSwitch", "1", "localArchivePath", game.get("localArchivePath"),
                "cloudArchivePath", "https://" + oss.get("gameArchiveBucket") + ".oss-cn-shenzhen" + OssStandIn.DOMAIN
                        + "/" + oss.get("gameArchiveUploadPath"));
        List<Object> mine = user == null ? new ArrayList<>() : archives(store, user, String.valueOf(Store.number(game.get("id"))));
        if (!mine.isEmpty()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> newest = (Map<String, Object>) mine.get(0);
            for (String field : new String[]{"id", "cloudArchiveUrl", "lastModifiedTime", "identification", "archiveNum"}) {
                info.put(field, newest.get(field));
            }
        }
        return info;
    }

    private static Object wish(Store store, Req req, String module) {
        if (req.param("contactMethod", "").trim().isEmpty()) return Reply.fail(-1, "请提供联系方式");
        Map<String, Object> user = store.userByToken(req.token());
        store.insert("app_wishes", Store.row("appId", req.param("appId"), "module", module,
                "contactMethod", req.param("contactMethod").trim(), "userId", user == null ? null : user.get("id")));
        return "";
    }

    /** Keeps a seed row's archive (its "archiveFiles", taken off the row) in the bucket, as a zip at its URL's path. */
    @SuppressWarnings("unchecked")
    private static void seedArchive(Store store, Map<String, Object> row, String urlField) {
        store.insert("oss_objects", Store.row("path", java.net.URI.create(String.valueOf(row.get(urlField))).getPath().substring(1),
                "type", "application/zip", "bytes", zip((Map<String, Object>) row.remove("archiveFiles"))));
    }

    /** A speed plug-in's zip: one entry a library its row names. */
    private static byte[] speedZip(Map<String, Object> row) {
        Map<String, Object> libraries = new java.util.LinkedHashMap<>();
        for (Object library : (List<?>) row.get("libraries")) {
            libraries.put(String.valueOf(library), "stand-in " + library + " of " + row.get("speedFileName"));
        }
        return zip(libraries);
    }

    /** A zip of the entries named, each holding its text. */
    private static byte[] zip(Map<String, Object> entries) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (Map.Entry<String, Object> entry : entries.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(entry.getKey()));
                zip.write(BackendServer.utf8(String.valueOf(entry.getValue())));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Map<String, Object> ownArchive(Store store, Map<String, Object> user, String id) {
        if (id == null || id.isEmpty()) return null;
        Map<String, Object> row = store.find("cloud_archives", "id", Store.number(id));
        return row != null && Store.same(row.get("userId"), user.get("id")) ? row : null;
    }

    private static Object saveArchive(Store store, Req req, Map<String, Object> user) {
        String path = req.param("cloudArchivePath");
        if (path == null || path.isEmpty()) return Reply.fail(-1, "cloudArchivePath is empty");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        Map<String, Object> archive = ownArchive(store, user, req.param("id"));
        if (archive == null) {
            int count = archives(store, user, req.param("appId")).size();
            archive = store.insert("cloud_archives", Store.row("userId", user.get("id"), "appId", req.param("appId"),
                    "packageName", req.param("packageName"), "archiveName", "存档" + (count + 1),
                    "uploadDate", now, "archiveNum", 0));
        }
        archive.put("cloudArchiveUrl", path);
        archive.put("identification", req.param("identification"));
        archive.put("version", req.param("version"));
        archive.put("lastModifiedTime", now);
        archive.put("archiveNum", Store.number(archive.get("archiveNum")) + 1);
        return "云存档上传成功";
    }

    /** The user's archives of a game (all games without appId), newest first, as MyCloudFileEntity. */
    private static List<Object> archives(Store store, Map<String, Object> user, String appId) {
        List<Map<String, Object>> rows = store.select("cloud_archives", row -> Store.same(row.get("userId"), user.get("id"))
                && (appId == null || Store.same(row.get("appId"), appId)));
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("id"))).reversed());
        return new ArrayList<>(rows);
    }

    private static Object shareArchive(Store store, Req req, Map<String, Object> user) {
        Map<String, Object> archive = ownArchive(store, user, req.param("cloudArchiveId"));
        if (archive == null) return Reply.fail(-1, "no such archive");
        String title = req.param("title");
        if (title == null || title.trim().isEmpty()) return Reply.fail(-1, "title is empty");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        store.insert("cloud_shares", Store.row("userId", user.get("id"), "nickname", user.get("nickname"),
                "avatar", user.get("avatar"), "appId", req.param("appId"), "cloudArchiveId", archive.get("id"),
                "newCloudArchivePath", archive.get("cloudArchiveUrl"), "title", title,
                "description", req.param("description", ""), "identification", req.param("identification"),
                "archiveShareScreenshotsUrl", req.param("archiveShareScreenshotsUrl", ""),
                "shareDate", now, "lastModifiedTime", now, "archiveHeat", 0, "downloadNum", 0, "auditStatus", 0));
        return "分享成功，等待审核"; // the share screen reads an empty answer as a failure
    }

    /** Shares that pass the test, newest first, as CloudArchiveShareVosBean (avatars as full URLs). */
    private static List<Object> shares(Store store, Req req, java.util.function.Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = store.select("cloud_shares", test);
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("id"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>(row);
            copy.put("avatar", req.serverUrl + row.get("avatar"));
            copy.put("archiveShareScreenshotsUrl", screenshot(req, row));
            // the user's own lists (FilePublishedBean): the share's game (the row's second line), its
            // date, and its state on the shelf (1 on it: passed the audit)
            Map<String, Object> game = store.find("mod_games", "id", Store.number(row.get("appId")));
            copy.put("archiveFile", game == null ? null : game.get("name"));
            copy.put("createTime", row.get("shareDate"));
            copy.put("status", Store.number(row.get("auditStatus")) == 2 ? 1 : 0);
            copy.put("shareId", row.get("id"));
            copy.put("shareDays", days(row)); // the audit list (ArchiveAuditFileAdapter) says how long ago
            out.add(copy);
        }
        return out;
    }

    /** A share's screenshot (its key in the bucket, kept by the stand-in) as a URL; "" for none. */
    private static String screenshot(Req req, Map<String, Object> share) {
        String key = String.valueOf(share.getOrDefault("archiveShareScreenshotsUrl", ""));
        return key.isEmpty() || key.startsWith("http") ? key : req.serverUrl + key;
    }

    /** Whole days since a share was shared. */
    private static long days(Map<String, Object> share) {
        try {
            Date shared = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(String.valueOf(share.get("shareDate")));
            return (System.currentTimeMillis() - shared.getTime()) / (24L * 3600 * 1000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static Object auditApps(Store store, Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> game : store.table("mod_games")) {
            if (req.param("appId") != null && !Store.same(game.get("id"), req.param("appId"))) continue;
            List<Map<String, Object>> waiting = store.select("cloud_shares", row -> Store.same(row.get("appId"), game.get("id"))
                    && Store.number(row.get("auditStatus")) < 2);
            if (waiting.isEmpty()) continue;
            Map<String, Object> taken = waiting.stream().filter(row -> Store.number(row.get("auditStatus")) == 1).findFirst().orElse(null);
            Map<String, Object> info = appInfo(game, req.serverUrl);
            out.add(Store.row("app", info.get("app"), "androidPackage", info.get("androidPackage"),
                    "auditStatus", taken == null ? 0 : 1, "unAuditNum", waiting.size(),
                    "cutOffTime", taken == null ? "" : taken.get("cutOffTime")));
        }
        return Store.page(out, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
    }

    private static Object playerArchives(Store store, Req req) {
        List<String> tags = Arrays.asList(req.param("tagIds", "").split(","));
        boolean anyTag = req.param("tagIds", "").isEmpty();
        List<Map<String, Object>> passed = store.select("cloud_shares", row -> Store.number(row.get("auditStatus")) == 2
                && (anyTag || Arrays.stream(String.valueOf(row.get("tagIds")).split(",")).anyMatch(tags::contains)));
        String key = req.intParam("orderType", 1) == 3 ? "archiveHeat" : req.intParam("orderType", 1) == 2 ? "id" : "downloadNum";
        passed.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get(key))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : passed) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>(row);
            copy.put("avatar", req.serverUrl + row.get("avatar"));
            copy.put("archiveShareScreenshotsUrl", screenshot(req, row));
            Map<String, Object> game = store.find("mod_games", "id", Store.number(row.get("appId")));
            out.add(Store.row("cloudArchiveShareVo", copy, "appInfo", game == null ? null : appInfo(game, req.serverUrl)));
        }
        return Store.page(out, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
    }

    /**
     * A layout page's player-archive block (AppcenterRoutes' "playerArchive" template, BmHomeAppInfoEntity): the
     * passed shares, most downloaded first, each with its game and its share (shareId the share's id, which the
     * details page reads), opening the share's details.
     */
    static List<Object> homeArchives(Store store, Req req) {
        List<Map<String, Object>> passed = store.select("cloud_shares", row -> Store.number(row.get("auditStatus")) == 2);
        passed.sort(Comparator.comparingLong((Map<String, Object> row) -> Store.number(row.get("downloadNum"))).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : passed) {
            Map<String, Object> game = store.find("mod_games", "id", Store.number(row.get("appId")));
            if (game == null) continue;
            Map<String, Object> share = new java.util.LinkedHashMap<>(row);
            share.put("shareId", row.get("id"));
            share.put("avatar", req.serverUrl + row.get("avatar"));
            share.put("archiveShareScreenshotsUrl", screenshot(req, row));
            out.add(Store.row("appInfo", appInfo(game, req.serverUrl), "archiveShareVo", share, "jumpUrl", "bm://page.playerArchiveDetails"));
        }
        return out;
    }

    private static Object modPage(Store store, Req req, String code) {
        Map<String, Object> page = store.find("mod_pages", "code", code);
        if (page == null) return Reply.fail(-1, "page not found");
        List<Map<String, Object>> games = store.select("mod_games", row -> Store.same(row.get("page"), page.get("code")));
        games.sort(Comparator.comparingLong(row -> Store.number(row.get("sort"))));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> game : games) {
            data.add(appInfo(game, req.serverUrl));
        }
        List<Object> titleData = new ArrayList<>();
        if (page.get("moreTitle") != null) {
            titleData.add(Store.row("leftTitle", page.get("title"), "rightTitle", page.get("moreTitle"),
                    "jumpType", page.get("moreJumpType"), "jumpUrl", page.get("moreJumpUrl")));
        }
        Map<String, Object> category = Store.row("id", page.get("id"), "code", "category",
                "statisticsType", page.get("title"), "orderStyle", page.get("orderStyle"),
                "title", Store.row("code", "title", "data", titleData), "data", data);
        List<Object> templates = new ArrayList<>();
        templates.add(category);
        return Store.row("pageSize", templates.size(), "templates", templates);
    }

    /** A mod game's details (getById's AppInfoEntity): its app, package and summary as the introduction. */
    static Map<String, Object> modDetails(Map<String, Object> game, String serverUrl) {
        Map<String, Object> info = appInfo(game, serverUrl);
        info.put("appDetail", Store.row("id", game.get("id"), "introduction", game.get("summary")));
        return info;
    }

    /** A mod game as the app's AppInfoEntity: the app and its Android package. */
    static Map<String, Object> appInfo(Map<String, Object> game, String serverUrl) {
        Map<String, Object> app = Store.row("id", game.get("id"), "name", game.get("name"),
                "icon", serverUrl + game.get("icon"), "masterName", game.get("name"),
                "summary", game.get("summary"), "startMode", game.get("startMode"),
                "supportSecondPlay", 1); // a mod game is played in the sandbox (the app's "second play")
        Map<String, Object> pkg = Store.row("id", game.get("id"), "appId", game.get("id"),
                "packageName", game.get("packageName"), "versionCode", String.valueOf(Store.number(game.get("versionCode"))),
                "version", game.get("versionName"), "size", game.get("size"), "sizeStr", game.get("sizeStr"),
                "downloadUrl", serverUrl + "mod/apk/" + Store.number(game.get("id")) + ".apk");
        return Store.row("app", app, "androidPackage", pkg, "name", game.get("name"), "icon", serverUrl + game.get("icon"));
    }
}

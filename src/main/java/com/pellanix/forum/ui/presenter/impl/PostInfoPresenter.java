/*
 * Checks forum posts and replies, turns the editor's HTML into the bracket-tag markup that
 * SyvimexForumService sends, and reports progress and results through MsgView. post and addComment
 * first validate the input, then call subContentAurl to turn plain-text urls into anchors. Then
 * several helpers each parse the same string again with Jsoup, either to pull out images, videos
 * or user ids as JSON arrays, counts or a list, or to replace img and video tags with bracket
 * tags. Apart from context and postView, the methods share no state, so they are joined only
 * through the strings passed between them. The extractors must read the content before subPostImg
 * and subPostVideo remove the tags they look for.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.view.MsgView;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.forum.bean.ClassListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PostInfoPresenter {

	/**
	 * Used for toasts, for the app version name and as an argument to each service call.
	 */
	private Context context;
	/**
	 * Receives the loading, result and error calls; only userCenterMyPost checks it for null, so
	 * the other public methods need it non-null.
	 */
	private MsgView postView;

	public PostInfoPresenter(Context context, MsgView postView) {

		this.context = context;
		this.postView = postView;

	}

	/**
	 * An img is replaced only when its data-type is one of four known values and its id attribute
	 * is non-empty; for example <img data-type="bbcode-img" src="a.png"> becomes [img]a.png[/img],
	 * while any other img keeps its attributes and stays in the output.
	 */
	private String subPostImg(String content) {

		Document doc = Jsoup.parse(content);
		// Turning off pretty printing keeps the user's whitespace and line breaks as typed when
		// body html is written back out.
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("img");
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			if (dataType.equals("bbcode-app")) {
				String appId = ele.attr("data-app-id");
				if (!TextUtils.isEmpty(appId)) {
					ele.before("[bmapp]" + appId + "[/bmapp]");
					// With no attributes left, the tag is written as a bare "<img>", which the
					// replaceAll below then removes.
					ele.clearAttributes();
				}
			} else if (dataType.equals("bbcode-img")) {
				String src = ele.attr("src");
				if (!TextUtils.isEmpty(src)) {
					ele.before("[img]" + src + "[/img]");
					ele.clearAttributes();
				}
			} else if (dataType.equals("bbcode-post")) {

				String postId = ele.attr("data-post-id");
				if (!TextUtils.isEmpty(postId)) {
					ele.before("<br>[post]" + postId + "[/post]<br>");
					ele.clearAttributes();
				}
			} else if (dataType.equals("bbcode-user")) {

				String dataUserId = ele.attr("data-user-id");
				if (!TextUtils.isEmpty(dataUserId)) {
					ele.before("[call]" + dataUserId + "[/call]");
					ele.clearAttributes();
				}
			}
		}
		// Jsoup.parse wraps a fragment in html and body elements, so there is always a body at
		// index 0 to read.
		String trim = doc.getElementsByTag("body").get(0).html()
				.replaceAll("<img>", "");
		return trim;
	}

	/**
	 * Only bbcode-img images are collected, and they are returned as a JSON array string; an empty
	 * post gives "[]".
	 */
	private String getPostImg(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("img");
		List<String> stringArray = new ArrayList<String>();
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			if (dataType.equals("bbcode-img")) {
				String src = ele.attr("src");

				String wh = ele.attr("wh");
				// The wh attribute is attached as a query string, so src "a.png" with wh "100x200"
				// gives "a.png?100x200", and a missing wh gives "a.png?".
				src = src + "?" + wh;
				stringArray.add(src);

			}
		}
		JSONArray jsonArray = new JSONArray(stringArray);
		String string = jsonArray.toString();

		return string;
	}

	/**
	 * Uses the same filter as getPostImg, so the count equals the length of that array; callers
	 * compare it with their image limits.
	 */
	private int getPostImgNumber(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("img");

		List<String> stringArray = new ArrayList<String>();
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			if (dataType.equals("bbcode-img")) {
				String src = ele.attr("src");

				stringArray.add(src);
			}
		}
		return stringArray.size();
	}

	/**
	 * Takes the poster of every video tag, whatever its data-type, and adds "" when the poster is
	 * missing.
	 */
	private String getPostVideoImg(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("video");

		List<String> stringArray = new ArrayList<String>();
		for (int i = 0; i < eles.size(); i++) {
			Element ele = eles.get(i);

			String src = ele.attr("poster").trim();

			stringArray.add(src);

		}
		JSONArray jsonArray = new JSONArray(stringArray);
		String string = jsonArray.toString();

		return string;
	}

	/**
	 * For example, data-type "bbcode-video_title_My clip" gives the title "My clip".
	 * "bbcode-video_title_" splits to a single element because trailing empty strings are dropped,
	 * so it gives "".
	 */
	private String getPostVideoTitle(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("video");

		List<String> stringArray = new ArrayList<String>();
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			// The title is the text after "_title_" in data-type; bbcode videos without a title
			// add an empty entry, so this array stays as long as the video array.
			String[] split = dataType.split("_title_");

			if (split[0].equals("bbcode-video")) {
				stringArray.add(split.length > 1 ? split[1] : "");
			}
		}
		JSONArray jsonArray = new JSONArray(stringArray);
		return jsonArray.toString();
	}

	/**
	 * Uses the same filter as getPostVideo; the src values are collected, but only their number is
	 * returned.
	 */
	private int getPostVideoNumber(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("video");

		List<String> stringArray = new ArrayList<String>();
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			String[] split = dataType.split("_title_");
			if (split[0].equals("bbcode-video")) {
				String src = ele.attr("src");
				stringArray.add(src);
			}
		}
		return stringArray.size();
	}

	private String subPostVideo(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("video");
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			String[] split = dataType.split("_title_");
			if (split[0].equals("bbcode-video")) {
				// The video url is read from the class attribute, the same one getPostVideo puts
				// in the array.
				String src = ele.attr("class");
				if (!TextUtils.isEmpty(src)) {
					ele.before("[video]" + src + "[/video]");
					ele.clearAttributes();
				}
			}
		}

		// Turns the "&amp;" of entity escaping in the html output back into "&", and removes the
		// emptied video tags.
		String trim = doc.getElementsByTag("body").get(0).html().replace("&amp;", "&")
				.replaceAll("<video>", "").replaceAll("</video>", "");
		return trim;
	}

	/**
	 * Uses the same filter as getPostVideoTitle, so index n in both arrays refers to the same
	 * video.
	 */
	private String getPostVideo(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("video");

		List<String> stringArray = new ArrayList<String>();
		for (int i = 0; i < eles.size(); i++) {
			Element ele = eles.get(i);
			String dataType = ele.attr("data-type").trim();
			String[] split = dataType.split("_title_");

			if (split[0].equals("bbcode-video")) {
				String src = ele.attr("class");
				stringArray.add(src);

			}

		}
		JSONArray jsonArray = new JSONArray(stringArray);
		String string = jsonArray.toString();

		return string;
	}


	// Collects the plain-text url starting at targetString and wraps it in a link tag
	private String getPostA_Content(String sub, String targetString, int fromIndex, String teShuTag) {

		// Returns sub unchanged when the scheme does not occur; otherwise it wraps at most the one
		// url found at or after fromIndex.
		if (sub.contains(targetString)) {
			// fromIndex is the position that replaceAllAUrl already chose outside any anchor, so
			// the search begins at that url.
			int start = sub.indexOf(targetString, fromIndex);

			// Skips a url that directly follows the 13-character marker "syvimex_a_url", so text
			// already tagged is left as is; a start under 13 is never checked against the marker.
			if (((start - 13 >= 0) ? sub.substring((start - 13), start) : "").equals("syvimex_a_url")) {
				return sub;
			}

			// The gathered text begins with the scheme itself, and scanning starts at the first
			// character after it.
			int index = start + targetString.length();
			StringBuffer body = new StringBuffer(targetString);
			char next = ' ';
			// Extends the url one character at a time until a CJK ideograph, the end of the
			// string, a following space, "<br>", "&nbsp;" or the marker, then wraps everything
			// gathered so far.
			for (int i = index; i < sub.length(); i++) {
				next = sub.charAt(i);

				// The range covers the CJK Unified Ideographs block; a character in it ends the
				// url and is not added to it.
				String regex = "[\u4E00-\u9FA5]";
				Matcher m = Pattern.compile(regex).matcher(String.valueOf(next));

				if (m.matches()) {
					sub = getPostA_ContentTwo(sub, body.toString(), teShuTag);
					break;
				}

				// The current character is added before the end checks, so the last url character
				// is kept while a following space or "<br>" is not.
				body = body.append(next);

				// syvimex_a_url
				String tagUrl = (sub.length() >= (i + 1) + 13) ? sub.substring(
						(i + 1), (i + 1) + 13) : "";

				// The next 13 characters are compared with the marker, and nextLater holds just
				// the next character.
				String nextLater =  (sub.length() > (i + 1)) ? String.valueOf(sub.charAt(i+1)) : "";
				
				// "&nbsp;" is six characters, so the next six characters are compared against it;
				// when fewer than six characters remain, this check is skipped.
				String hTag = (sub.length() >= (i + 1) + 6) ? sub.substring(i + 1, (i + 1) + 6) : "";

				String brTag = (sub.length() >= (i + 1) + 4) ? String.valueOf(sub
						.substring(i + 1, (i + 1) + 4)) : "";

				// The last character of the string always ends the scan, so a url that reaches the
				// end is still wrapped.
				if (i == sub.length() - 1 || tagUrl.equals("syvimex_a_url") || nextLater.equals(" ")
						|| brTag.equals("<br>") || hTag.equals("&nbsp;")) {
					sub = getPostA_ContentTwo(sub, body.toString(), teShuTag);
					break;
				}

			}
		}

		return sub;
	}

	/**
	 * Builds an anchor for url and puts it in place of separator plus url wherever that pair ends
	 * at a url boundary; image urls come back unchanged.
	 */
	private String getPostA_ContentTwo(String sub, String url, String teShuTag) {

		String ends = "";

		// The last five characters include the closing quote, so this only matches urls that end
		// in a quoted image suffix such as .jpg"; ".jpeg\"" is six characters and is checked
		// separately.
		if (url.length() >= 5) {
			ends = url.substring(url.length() - 5, url.length());
		}
		if (url.endsWith(".jpeg\"")) {
			ends = ".jpeg\"";
		}

		// A url shorter than five characters leaves ends as "", which matches no case, so that url
		// is wrapped.
		switch (ends) {
		case ".jpg\"":
		case ".jpeg\"":
		case ".png\"":
		case ".gif\"":

			return sub;

		}

		String newA_tag = "<br><a class=\"syvimex\" href=\"bm:/bbcode-link/[zk]" + url + "[zk]" + "\" floor=\"1\""
				+ "data-type=\"bbcode-aurl_title_mypost\">" + url + "</a>";

		// Replaces the separator plus url in every place it occurs where a url ends, not just the
		// one that was scanned, so repeated identical urls all become links.
		return sub.replaceAll(Pattern.quote(teShuTag+url)
				+ "(?=$| |<br>|&nbsp;|syvimex_a_url|[\u4e00-\u9fa5])", Matcher.quoteReplacement(newA_tag));

	}

	/**
	 * Wraps one url per pass, and the number of passes is the number of times startUrl occurs; any
	 * startUrl other than the three handled gives zero passes and returns sub unchanged.
	 */
	private String replaceAllAUrl(String sub, String startUrl) {

		int count = 0;
		int sub_length = sub.replaceAll(startUrl, "").length();
		int area = sub.length() - sub_length;

		if (area != 0 && startUrl.equals("http://")) {
			count = area / 7;
		}
		else if (area != 0 && startUrl.equals("https://")) {
			count = area / 8;
		}
		else if (area != 0 && startUrl.equals("www.")) {
			count = area / 4;
		}

		String content = sub;
		int from = 0;
		for (int i = 0; i < count; i++) {

			// Each pass skips urls inside an anchor, so urls already turned into links are
			// passed over, and goes on after the url found last.
			int http_index = content.indexOf(startUrl, from);
			// A url is inside an anchor when the last "<a " before it comes after the last "</a>"
			// before it; such urls are skipped.
			while (http_index != -1 && content.lastIndexOf("<a ", http_index) > content.lastIndexOf("</a>", http_index)) {
				http_index = content.indexOf(startUrl, http_index + 1);
			}
			// from moves past the scheme that was just found, so the next pass searches later in
			// the text.
			int aEndTag_index = http_index < 0 ? 0 : http_index;
			from = aEndTag_index + startUrl.length();

			// When no url outside an anchor remains, the remaining passes are not needed.
			if (http_index == -1)
				return content;

			// These are the 1, 6 and 4 characters before the url; near the start of the text they
			// are shorter, so for http_index 3, tagNbsp is just the first three characters.
			String tag = content.substring(((http_index >0)?http_index-1:0), http_index);

			String tagNbsp = content.substring(((http_index > 6)?(http_index - 6):0), http_index);
			String tagBr = content.substring(((http_index > 4)?(http_index - 4):0), http_index);

			//取url之前的一个字符串
			String teShuTag = "";

			// On later passes, a url is wrapped only when it is preceded by a space, "<br>" or
			// "&nbsp;", so a scheme in the middle of a word is left alone.
			if (i == 0 || tag.equals(" ") || tagBr.equals("<br>") || tagNbsp.equals("&nbsp;")) {
				
				//获取url之前的特殊字符
				if (tag.equals(" ")) {
					// A space is checked first, then "&nbsp;", then "<br>"; the separator is
					// passed on so that getPostA_ContentTwo removes it together with the url.
					teShuTag = tag;
					
				}
				else if (tagNbsp.equals("&nbsp;")) {
					teShuTag = tagNbsp;
				}
				else if (tagBr.equals("<br>")) {
					teShuTag = tagBr;
				}
				else{
					teShuTag = "";
				}
				// aEndTag_index is the url found above outside any anchor, so getPostA_Content
				// starts from it.
				content = getPostA_Content(content, startUrl, aEndTag_index,teShuTag);

				// Right after wrapping, the scheme inside the new tag is masked as syvimex_…, so the
				// next pass's indexOf does not find it again; subContentAurl restores it
				// afterwards.
				switch (startUrl) {

				case "http://":
					content = content.replaceAll("<a class=\"http://",
							"<a class=\"syvimex_http").replaceAll("zk]http://",
									"zk]syvimex_http").replaceAll(
											"\">http://", "\">bamen_http");
					break;

				case "www.":
					content = content.replaceAll("<a class=\"www.",
							"<a class=\"syvimex_www").replaceAll("zk]www.",
									"zk]syvimex_www").replaceAll("\">www.",
											"\">bamen_www");
					break;

				case "https://":
					content = content.replaceAll("<a class=\"https://",
							"<a class=\"syvimex_https").replaceAll(
									"zk]https://", "zk]syvimex_https")
									.replaceAll("\">https://",
											"\">bamen_https");
					break;

				}
			}

		}

		return content;
	}

	/**
	 * 对帖子内的超链接进行处理
	 */
	public String subPostAurl(String content) {

		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("a");
		for (Element ele : eles) {
			String src = ele.text();
			ele.attr("class", src);
			ele.attr("href", "bm:/bbcode-link/[zk]" + src + "[zk]");
		}

		String trim = doc.getElementsByTag("body").get(0).html();

		return trim;
	}

	public void post(String forumsId, String plateId, String title,
			String content, String topicTypeIds, String topicClassId,
			List<ClassListInfo> selectedClasses) {

		// The checks run in this order, and the first that fails shows a toast and returns before
		// any network call.
		if (TextUtils.isEmpty(title)) {
			BMToast.showSingleToast(context, "请输入标题~");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			BMToast.showSingleToast(context, "写点内容再发送吧~");
			return;
		}

		// Content made only of spaces and &nbsp; counts as empty.
		String content_replace = content.replaceAll("&nbsp;", "").replaceAll(
				" ", "");
		if (TextUtils.isEmpty(content_replace)) {
			BMToast.showSingleToast(context, "写点内容再发送吧~");
			return;
		}
		if (TextUtils.isEmpty(plateId)) {
			BMToast.showSingleToast(context, "请选择版块~");
			return;
		}
		// A topic class id is needed only when the list of selectable classes is non-empty.
		if (!ObjectUtils.isEmpty(selectedClasses)&&selectedClasses.size()>0) {
			if(TextUtils.isEmpty(topicClassId)){
				BMToast.show(context, "请选择帖子分类");
				return;
			}
		}

		// Length counts UTF-16 characters, so a title of 31 characters is rejected.
		if (title.length() > 30) {
			BMToast.showSingleToast(context, "标题超过30个字~");
			return;
		}

		// Urls are linked first, so the extractors and replacements below work on content that
		// already has its anchors.
		content = this.subContentAurl(content);

		// These run on content that still has its img and video tags, because the replacements
		// below remove those tags.
		String postImg = this.getPostImg(content);
		String postUserId = this.getPostUser(content);
		String imgContent = this.subPostImg(content);

		int postImgNumber = this.getPostImgNumber(content);
		String postVideo = this.getPostVideo(content);
		String videoImg = this.getPostVideoImg(content);
		String videoTitle = this.getPostVideoTitle(content);

		int postVideoNumber = this.getPostVideoNumber(content);
		// This runs on the output of subPostImg, so the final content has both image and video
		// tags replaced.
		content = this.subPostVideo(imgContent);

		// <br> is turned into CRLF only while replaceLineBlanks runs, then turned back, so it
		// works on real line breaks.
		content = content.replace("<br>", "\r\n");
		content = StringUtils.replaceLineBlanks(content);

		content = content.replace("\r\n", "<br>");

		// Limits are checked after processing: 10 images or 4 videos cancel the send before
		// loading starts.
		if(postImgNumber>9 || postVideoNumber>3){
			BMToast.showSingleToast(context, "上传的图片超过9张或视频大于3个，请删除多余资源!");
			return;
		}

		// Word splitting and the conversion of spaces to &nbsp; are skipped whenever any url is
		// present, so the spacing around links is not changed.
		if (!content.contains("http://") && !content.contains("https://") && !content.contains("www.")) {

			content = StringUtils.stringTokenizer(content.replaceAll("&nbsp;", " "))
					.replaceAll(" ", "&nbsp;");
		}


		//弹出一框进度条
		postView.showLoading("");
		// State 1 shows the server message and calls postSuccess; any other state, a null body or
		// a failure hides the loading view and shows a toast.
		SyvimexForumService.addPost(forumsId, plateId, title, content, postImg,postVideo,videoImg,videoTitle,topicTypeIds,context,postUserId,topicClassId,
				new RequestCallback<MsgInfo>() {
					@Override
					public void onSuccess(MsgInfo msg) {

						if (msg != null) {

							if (msg.state == 1) {
								BMToast.showSingleToast(context, msg.msg);

								postView.postSuccess();

							} else {
								//关闭进度条
								postView.hideLoading();
								BMToast.showSingleToast(context, msg.msg);
							}

						} else {

							//关闭进度条
							postView.hideLoading();
							BMToast.showSingleToast(context, "发帖失败");
						}
					}

					@Override
					public void onFailure(String msg) {

						//关闭进度条
						postView.hideLoading();
						BMToast.showSingleToast(context, "发帖失败");
					}
				});
	}

	public void addComment(String postId, String communityId, String content) {

		// A reply also needs communityId; an empty one shows the same empty-content toast.
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(communityId)) {
			BMToast.showSingleToast(context, "回帖内容不能为空!");
			return;
		}
		// For example, "a&nbsp;b c" leaves "abc", whose length 3 fails the check below.
		String content_replace = content.replaceAll("&nbsp;", "").replaceAll(" ", "");

		if (TextUtils.isEmpty(content_replace.trim())) {
			BMToast.showSingleToast(context, "回帖内容不能为空!");
			return;
		}
		// The minimum length of 4 is measured after spaces and &nbsp; are removed.
		if (content_replace.length() < 4) {
			BMToast.showSingleToast(context, "回帖内容不能小于4个!");
			return;
		}
		content = subContentAurl(content);

		String postImg = this.getPostImg(content);

		int postImgNumber = this.getPostImgNumber(content);

		// Unlike post, replies strip line blanks before subPostImg and do no video or user-id
		// extraction.
		String blankedContent = content.replace("<br>", "\r\n");
		blankedContent = StringUtils.replaceLineBlanks(blankedContent);

		content = this.subPostImg(blankedContent.replace("\r\n", "<br>"));
		// A reply allows one image, so a second image cancels the send.
		if(postImgNumber>1){
			BMToast.showSingleToast(context, "当前评论最多只能上传1张图片，请删除多余图片!");
			return;
		}

		if (!content.contains("http://")
				&& !content.contains("https://")
				&& !content.contains("www.")) {

			content = StringUtils.stringTokenizer(content.replaceAll("&nbsp;", " "))
					.replaceAll(" ", "&nbsp;");
		}

		postView.showLoading("");
		SyvimexForumService.addComment(postId, communityId, content, postImg,null, context, new RequestCallback<MsgInfo>() {
			@Override
			public void onSuccess(MsgInfo model) {
				if (model!=null) {
					if (model.state == 1) {
						postView.hideLoading();
						BMToast.showSingleToast(context, model.msg);
						postView.postSuccess();
					}else{
						postView.hideLoading();
						BMToast.showSingleToast(context, model.msg);
					}
				}else {
					postView.hideLoading();
					BMToast.showSingleToast(context, "回帖失败");
				}
			}

			@Override
			public void onFailure(String msg) {
				postView.hideLoading();
				BMToast.showSingleToast(context, "回帖失败");
			}
		});

	}

	/**
	 * Turns plain-text urls in the content into link tags.
	 */
	private String subContentAurl(String content) {

		// Existing anchors are first rewritten to the bm link form, so the masks below can find
		// their schemes.
		content = subPostAurl(content);

		if (content.contains("http://")) {
			// 替换第一步

			content = content.replaceAll("<a class=\"http://",
					"<a class=\"syvimex_http").replaceAll("zk]http://",
							"zk]syvimex_http").replaceAll("\">http://",
									"\">bamen_http");
			content = this.replaceAllAUrl(content, "http://");
			// 第二部
			content = content.replaceAll("<a class=\"syvimex_http",
					"<a class=\"http://").replaceAll("zk]syvimex_http",
							"zk]http://").replaceAll("\">bamen_http",
									"\">http://");
		}
		if (content.contains("https://")) {
			// 替换第一步

			content = content.replaceAll("<a class=\"https://",
					"<a class=\"syvimex_https").replaceAll("zk]https://",
							"zk]syvimex_https").replaceAll("\">https://",
									"\">bamen_https");
			content = this.replaceAllAUrl(content, "https://");
			// 第二步

			content = content.replaceAll("<a class=\"syvimex_https",
					"<a class=\"https://").replaceAll("zk]syvimex_https",
							"zk]https://").replaceAll("\">bamen_https",
									"\">https://");
		}
		if (content.contains("www.")) {

			int indexOf = content.indexOf("www.");
			int startTag = "http://".length();

			// Passes over any www that directly follows a scheme.
			while (indexOf >= startTag
					&& (content.startsWith("http://", indexOf - startTag)
					|| content.startsWith("ttps://", indexOf - startTag))) {
				indexOf = content.indexOf("www.", indexOf + 1);
			}

			// When every www follows a scheme, indexOf ends at -1 and no www pass runs.
			if (indexOf != -1) {

				String three = (indexOf >= startTag) ? content.substring(indexOf - startTag, indexOf) : "";

				if (!three.equals("http://") && !three.equals("ttps://")) {
					// 替换第一步

					content = content.replaceAll("<a class=\"www.",
							"<a class=\"syvimex_www").replaceAll("zk]www.",
									"zk]syvimex_www").replaceAll("\">www.",
											"\">bamen_www");
					content = this.replaceAllAUrl(content, "www.");
					// 替换第二步

					content = content.replaceAll("<a class=\"syvimex_www",
							"<a class=\"www.").replaceAll("zk]syvimex_www",
									"zk]www.").replaceAll("\">bamen_www",
											"\">www.");
				}
			}
		}

		return content;
	}

	/**
	 * The loading view is shown before the request and hidden after the callback has passed the
	 * result or error to the view.
	 */
	public void checkGifSize() {
		postView.showLoading("");
		SyvimexForumService.checkGifSize(new RequestCallback<CheckGifInfo>() {
			@Override
			public void onSuccess(CheckGifInfo model) {
				postView.showGifInfo(model);
				postView.hideLoading();
			}

			@Override
			public void onFailure(String msg) {
				postView.showError(msg);
				postView.hideLoading();
			}
		});

	}

	public void userCenterMyPost(final int page_start, int pageSize) {
		if (postView!=null) {
			postView.showLoading("");
			// The version name without dots is sent, so "3.2.1" becomes "321".
			SyvimexForumService.userCenterMyPost(page_start, pageSize,
					CheckVersionUtil.getAppVersionName(context).replace(".", ""), context,
					new RequestCallback<TopicListInfo>() {
						@Override
						public void onSuccess(TopicListInfo model) {
							if (postView!=null) {
								postView.hideLoading();
								// State is compared as the string "1" here, while MsgInfo state is
								// compared as an int.
								if (model != null && model.state.equals("1") && model.data != null) {
									postView.ShowTopicInfo(model);
								} else {
									// Page start 0 means the first page, so an empty result there
									// means the user has no posts; on a later page it means no
									// more.
									if (page_start == 0) {
										postView.showPostEmpty("帖子数目为空");
									} else {
										postView.showPostEmpty("没有更多啦");
									}
								}
							}
						}

						@Override
						public void onFailure(String msg) {
							if (postView!=null) {
								if (page_start == 0) {
									postView.showPostEmpty("帖子数目为空");
								} else {
									postView.showPostEmpty("没有更多啦");
								}
								postView.hideLoading();
							}
						}
					}
			);
		}
	}
	/**
	 * Returns the ids of bbcode-user images joined by commas, with a trailing comma, such as
	 * "12,34,", or "" when there are none.
	 */
	private String getPostUser(String content) {
		Document doc = Jsoup.parse(content);
		doc.outputSettings().prettyPrint(false);
		Elements eles = doc.getElementsByTag("img");

		StringBuilder sb = new StringBuilder();
		for (Element ele : eles) {
			String dataType = ele.attr("data-type").trim();
			if (dataType.equals("bbcode-user")) {
				String dataUserId = ele.attr("data-user-id");

				if (!TextUtils.isEmpty(dataUserId)) {
					sb.append(dataUserId);
					sb.append(",");
				}
			}
		}

		return sb.toString();
	}
}

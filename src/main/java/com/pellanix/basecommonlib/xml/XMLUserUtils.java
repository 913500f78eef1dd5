/*
 * Keeps a list of users in one XML file on external storage: a <map> of <string name="..."
 * timeSort="...">password</string> entries, whose name and text are written as DESUtils.encrypt
 * output. getAllUsers reads the file through XMLContentHandler. saveData either updates an
 * existing user (updateUserInfo, updateData, updateNode) or appends a new one (toXml,
 * appendToNode). The edit methods and deleteData each load the file as a DOM, change it in memory
 * and write it back through doc2XmlFile. Any entry they touch gets timeSort set to
 * System.currentTimeMillis(), which is the key the handler sorts by when reading.
 */
package com.pellanix.basecommonlib.xml;

import com.torvenix.pellanix.basecommons.bean.SimpleUser;

import android.os.Environment;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLUserUtils {

    /**
     * Every method builds the same path: external storage directory, separator, this name, then
     * "1.xml".
     */
    private static final String USER_NAME = "com.torvenix.sdk.bmsdk_users";

    /**
     * 获得全部的用户
     */
    public static List<SimpleUser> getAllUsers() {

        // A missing file or any parse error is printed and ends in an empty list, so callers never
        // receive null.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        List<SimpleUser> userList = null;
        try {
            SAXParser parser = factory.newSAXParser();
            XMLContentHandler handler = new XMLContentHandler();//自定义handler
            parser.parse(new File(Environment.getExternalStorageDirectory().getPath() + File.separator + USER_NAME + "1.xml"), handler);

            userList = handler.getSimpleUsers();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Still null when parsing threw before getSimpleUsers was reached.
        if (userList == null) {
            userList = new ArrayList<>();
        }

        return userList;
    }

    /**
     * Takes values the caller has already encrypted. A file created here holds one entry with no
     * timeSort attribute, so that entry sorts with the 0L fallback until something touches it.
     */
    private static void toXml(String username, String psd) {

        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + USER_NAME + "1.xml");
        if (file.exists()) {
            appendToNode(file.getAbsolutePath(), username, psd);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "\n");
            sb.append("<map>" + "\n");
            sb.append("<string name=\"" + username + "\">" + psd + "</string>");
            sb.append("\n");
            sb.append("</map>");
            BmLogUtils.i(sb.toString());
            FileUtils.writeStringToFile(Environment.getExternalStorageDirectory().getPath()
                    + File.separator + USER_NAME + "1.xml", sb.toString());
        }
    }

    /**
     * Does nothing unless both username and password are non-empty. The plain username is compared
     * with the usernames as getAllUsers returns them; a match goes to the password-update path
     * with a null old name.
     */
    public static void saveData(SimpleUser user) {

        if (TextUtils.isEmpty(user.getUsername()) || TextUtils.isEmpty(user.getPassword())) {
            return;
        }

        List<SimpleUser> allUsers = getAllUsers();

        if (allUsers.size() > 0) {

            boolean isExit = false;
            // Stops at the first matching user, so updateUserInfo runs at most once.
            for (SimpleUser u : allUsers) {
                if (TextUtils.equals(u.getUsername(), user.getUsername())) {
                    isExit = true;
                    //更新用户的密码
                    updateUserInfo(user.getUsername(), user.getPassword(), null);
                    break;
                }
            }

            if (!isExit) {
                //不存在追加
                toXml(DESUtils.encrypt(user.getUsername()), DESUtils.encrypt(user.getPassword()));
            }

        } else {
            //不存在追加
            toXml(DESUtils.encrypt(user.getUsername()), DESUtils.encrypt(user.getPassword()));
        }
    }

    /**
     * 追加节点
     */
    private static void appendToNode(String filePath, String tagName, String content) {
        // If a string element's name equals tagName, only its timeSort is refreshed; its text is
        // left as it was. Otherwise a new element holding the name, the content text and a fresh
        // timeSort is appended under the first <map>. Any exception is printed and the file is
        // left untouched.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = factory.newDocumentBuilder();
            Document doc = db.parse(new File(filePath));
            NodeList rootNl = doc.getElementsByTagName("map");
            // Taken as the first <map> element; new entries are appended only under it.
            Node root = rootNl.item(0);

            boolean isExit = false;
            NodeList nl = doc.getElementsByTagName("string");
            Element e;
            int len = nl.getLength();
            // Only the first element with a matching name is refreshed and written; the loop
            // breaks right after.
            for (int i = 0; i < len; i++) {
                e = (Element) nl.item(i);
                Attr attr = e.getAttributeNode("name");
                String name = attr.getValue();
                if (tagName.equals(name)) {
                    if (e.hasAttribute("timeSort")) {
                        Attr attribute = e.getAttributeNode("timeSort");
                        attribute.setValue(String.valueOf(System.currentTimeMillis()));
                    } else {
                        Attr resultNameAttr = doc.createAttribute("timeSort");
                        resultNameAttr.setValue(String.valueOf(System.currentTimeMillis()));
                        e.setAttributeNode(resultNameAttr);
                    }
                    isExit = true;
                    doc2XmlFile(doc, filePath);
                    break;
                }
            }

            // Reached only when no element had a matching name.
            if (!isExit) {
                Element node = doc.createElement("string");
                Attr resultNameAttr = doc.createAttribute("name");
                resultNameAttr.setValue(tagName);
                node.appendChild(doc.createTextNode(content));
                node.setAttributeNode(resultNameAttr);

                Attr resultNameAttr1 = doc.createAttribute("timeSort");
                resultNameAttr1.setValue(String.valueOf(System.currentTimeMillis()));
                node.setAttributeNode(resultNameAttr1);

                root.appendChild(node);
                doc2XmlFile(doc, filePath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the whole DOM over the given file, with UTF-8 declared as the output encoding. A
     * failure is printed and not thrown, so callers cannot tell whether the write succeeded.
     */
    private static void doc2XmlFile(Document document, String filename) {
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(new File(filename));
            transformer.transform(source, result);
        } catch (Exception ex) {
            System.out.println("更新" + filename + "出错：" + ex);
            ex.printStackTrace();
        }
    }

    /**
     * 更新用户资料  用户信息必须最新的数据
     *
     * @param username    当前的用户
     * @param psd         当前的密码
     * @param oldUserName 旧数据的用户名
     */
    public static void updateUserInfo(String username, String psd, String oldUserName) {

        // An empty username or password leaves the file unchanged. When oldUserName is empty,
        // oldName stays "", which makes updateNode take its password-update branch instead of the
        // rename branch.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(psd)) {
            return;
        }

        String enUserName = DESUtils.encrypt(username);
        String enPsd = DESUtils.encrypt(psd);
        String oldName = "";
        if (!TextUtils.isEmpty(oldUserName)) {
            oldName = DESUtils.encrypt(oldUserName);
        }

        updateData(enUserName, enPsd, oldName);
    }


    /**
     * When the file does not exist yet, it is created with this one entry, and the old name is not
     * used.
     */
    private static void updateData(String username, String psd, String oldUserName) {

        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + USER_NAME + "1.xml");
        if (file.exists()) {
            updateNode(file.getAbsolutePath(), username, oldUserName, psd);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "\n");
            sb.append("<map>" + "\n");
            sb.append("<string name=\"" + username + "\">" + psd + "</string>");
            sb.append("\n");
            sb.append("</map>");
            FileUtils.writeStringToFile(Environment.getExternalStorageDirectory().getPath()
                    + File.separator + USER_NAME + "1.xml", sb.toString());
        }
    }

    /**
     * 更新节点信息
     */
    private static void updateNode(String filePath, String newTagName, String oldTagName, String psd) {
        // Works in one of two modes, chosen by oldTagName. With an old name, the first element
        // named oldTagName is renamed to newTagName and gets a fresh timeSort; its password text
        // is kept. Without one, the elements named newTagName are updated in the password mode
        // traced below. The file is rewritten even when nothing matched.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = factory.newDocumentBuilder();
            Document doc = db.parse(new File(filePath));
            NodeList nl = doc.getElementsByTagName("string");
            Element e;
            for (int i = 0, len = nl.getLength(); i < len; i++) {
                e = (Element) nl.item(i);

                if(!TextUtils.isEmpty(oldTagName)){
                    //更新用户名操作
                    Attr attr = e.getAttributeNode("name");
                    String name = attr.getValue();

                    if (oldTagName.equals(name)) {
                        attr.setValue(newTagName);
                        if (e.hasAttribute("timeSort")) {
                            Attr attribute = e.getAttributeNode("timeSort");
                            attribute.setValue(String.valueOf(System.currentTimeMillis()));
                        } else {
                            Attr resultNameAttr = doc.createAttribute("timeSort");
                            resultNameAttr.setValue(String.valueOf(System.currentTimeMillis()));
                            e.setAttributeNode(resultNameAttr);
                        }
                        break;
                    }
                }else {
                    //更新密码操作
                    Attr attr = e.getAttributeNode("name");
                    String name = attr.getValue();
                    String content = e.getTextContent();

                    // Traced for entries [A:p1, A:p2] with psd p2: the first entry differs, so its
                    // text becomes p2 and the loop stops. With psd p1, the first entry only gets
                    // its timeSort refreshed, and the loop goes on until the second entry is set
                    // to p1.
                    if (newTagName.equals(name) && !psd.equals(content)) {
                        e.setTextContent(psd);
                        if (e.hasAttribute("timeSort")) {
                            Attr attribute = e.getAttributeNode("timeSort");
                            attribute.setValue(String.valueOf(System.currentTimeMillis()));
                        } else {
                            Attr resultNameAttr = doc.createAttribute("timeSort");
                            resultNameAttr.setValue(String.valueOf(System.currentTimeMillis()));
                            e.setAttributeNode(resultNameAttr);
                        }
                        break;
                    }else if (newTagName.equals(name) && psd.equals(content)){
                        if (e.hasAttribute("timeSort")) {
                            Attr attribute = e.getAttributeNode("timeSort");
                            attribute.setValue(String.valueOf(System.currentTimeMillis()));
                        } else {
                            Attr resultNameAttr = doc.createAttribute("timeSort");
                            resultNameAttr.setValue(String.valueOf(System.currentTimeMillis()));
                            e.setAttributeNode(resultNameAttr);
                        }
                    }
                }

            }

            // Writes the document back whether or not any element changed.
            doc2XmlFile(doc, filePath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every string element whose name equals the encrypted username, not only the first
     * one. It does nothing when the name is empty or the file does not exist.
     */
    public static void deleteData(String username) {
        if (TextUtils.isEmpty(username)) {
            return;
        }
        String enUserName = DESUtils.encrypt(username);
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + USER_NAME + "1.xml");
        if (file.exists()) {
            DocumentBuilderFactory fa = DocumentBuilderFactory.newInstance();
            try {
                DocumentBuilder db = fa.newDocumentBuilder();
                Document doc = db.parse(file);
                NodeList nodeList = doc.getElementsByTagName("string");
                Element e;
                // from the end: the list is live, so a removed node would shift the ones after it
                for (int i = nodeList.getLength() - 1; i >= 0; i--) {
                    e = (Element) nodeList.item(i);
                    Attr attr = e.getAttributeNode("name");
                    String name = attr.getValue();
                    if (enUserName.equals(name)) {
                        e.getParentNode().removeChild(e);
                    }

                }
                // The file is rewritten even when no element was removed.
                doc2XmlFile(doc, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

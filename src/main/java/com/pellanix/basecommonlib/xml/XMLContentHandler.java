/*
 * A SAX handler that turns the user entries of a parsed XML file into SimpleUser objects and
 * orders them with the most recent first. The parser must call startDocument first, which creates
 * the list; then the element callbacks, which fill it; then endDocument, which sorts it. The list
 * is read through getSimpleUsers after parsing ends. The flags and text buffer are per-element
 * state, cleared at every element start and end, so a user is built only from a named "string"
 * element whose closing tag comes directly after its own text.
 */
package com.pellanix.basecommonlib.xml;

import com.torvenix.pellanix.basecommons.bean.SimpleUser;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {

    /**
     * Null until startDocument runs, then a fresh list for each parse.
     */
    private List<SimpleUser> simpleUsers;

    private String flagName;
    private String flagTimeSort;
    /**
     * SAX may deliver one element's text in several characters calls, so the chunks are gathered
     * here until endElement.
     */
    private final StringBuilder textBuffer = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing here drops whitespace gathered between tags, such as the newline after "<map>",
        // so only the element's own text is kept.
        textBuffer.setLength(0);
        flagName = null;
        flagTimeSort = null;

        if (qName.equals("string")) {
            String name = attributes.getValue("name");
            if (!TextUtils.isEmpty(name)) {
                this.flagName = name;
            }

            String timeSort = attributes.getValue("timeSort");
            if (!TextUtils.isEmpty(timeSort)) {
                this.flagTimeSort = timeSort;
            }
        }

        if (qName.equals("int")){
            BmLogUtils.i(attributes.getValue("value"));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        String str = textBuffer.toString();
        textBuffer.setLength(0);
        // For example, <string name="a" timeSort="5">x</string> yields one user. A string element
        // with empty text yields none, and so does the closing </map>, because the flags were
        // already cleared at the previous element's end.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(this.flagName)) {
            SimpleUser user = new SimpleUser();
            user.setUsername(DESUtils.reencrypt(flagName));
            user.setTimeSort(flagTimeSort);
            user.setPassword(DESUtils.reencrypt(str));
            BmLogUtils.i(simpleUsers.toString());
            simpleUsers.add(user);
        }
        flagName = null;
        flagTimeSort = null;
        if (qName.equals("map")) {
            System.out.println("------------结束---------");
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        this.simpleUsers = new ArrayList<>();
        System.out.println("SAX解析开始");
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        System.out.println("SAX解析结束");

        if (simpleUsers != null && simpleUsers.size() != 0) {
            // The comparator is descending: timeSort values "200", "100", "300" come out as 300,
            // 200, 100. A missing or unreadable timeSort goes through getStringToLong with 0L as
            // its fallback.
            Collections.sort(simpleUsers, (SimpleUser o1, SimpleUser o2) -> {

                return Long.compare(CommonUtils.getStringToLong(o2.getTimeSort(), 0L), CommonUtils.getStringToLong(o1.getTimeSort(), 0L));
            });
        }

    }

    /**
     * Returns null before any document has started.
     */
    public List<SimpleUser> getSimpleUsers() {
        return simpleUsers;
    }

}

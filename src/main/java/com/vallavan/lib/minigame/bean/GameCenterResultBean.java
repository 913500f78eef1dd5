/*
 * Holds the top-level fields of a game-center response in public fields that Gson fills by
 * reflection, and offers two static builders that parse fixed JSON literals. debugFakeBean parses
 * one literal into a whole bean whose gameCenterData list holds ten sections, and
 * debugFakeGameList parses another into a bare list of game entries. Both builders parse through a
 * fresh Gson instance, so every call yields new, independent objects. The getters and setters only
 * read and write fields. clone builds a new bean that copies the scalar values and puts the same
 * section objects into a new list.
 */
package com.vallavan.lib.minigame.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances are mutable holders with no validation. Every field is public and can be written
 * directly or through its setter, and no invariant ties one field to another. Because the class
 * implements Serializable, Java serialization writes each of these non-transient fields, and it
 * succeeds only if every object reachable through gameCenterData is serializable too. Gson matches
 * JSON keys to these field names exactly, because no field carries a naming annotation, so
 * renaming a field changes which key fills it.
 */
public class GameCenterResultBean implements Serializable {
    /**
     * Stays 0 when the JSON has no "myGamePosition" key. The literal in debugFakeBean has no such
     * key, so its bean reports 0 here.
     */
    public int myGamePosition;
    /**
     * Bound from the "gameCenterType" key. The literal in debugFakeBean sets it to 1. Only the int
     * is stored, and nothing in this class branches on its value.
     */
    public int gameCenterType;
    /**
     * Filled only from a key spelled exactly "has_more", because Gson uses the field name as
     * written. Renaming the field to camel case would stop existing payloads from setting it, with
     * no error. A missing key leaves it false, as in debugFakeBean's bean.
     */
    public boolean has_more;
    /**
     * Null unless the JSON supplies "gameCenterID". The literal in debugFakeBean does not, so its
     * bean has a null ID, and callers of getGameCenterID must allow for null.
     */
    public String gameCenterID;
    /**
     * Kept as text exactly as decoded, never parsed into parts. Ordering or comparing two versions
     * is left to whatever code reads it.
     */
    public String gameCenterVersion;
    /**
     * Each element is one section of the response. Gson reads the element type from this field's
     * generic signature, so List<GameCenterData> is what turns each JSON object into a
     * GameCenterData instance. For a List field Gson creates an ArrayList. The field stays null
     * when the key is absent, and clone turns that null into an empty list.
     */
    public List<GameCenterData> gameCenterData;
    /**
     * A long, so values past the int range decode without overflow. It is filled only from the key
     * "data_version" and is 0 when that key is absent, as in debugFakeBean's bean.
     */
    public long data_version;
    
    /**
     * Returns a newly parsed bean with gameCenterType 1, a version string and ten sections with
     * ids 1 to 10. gameCenterID stays null, and myGamePosition, has_more and data_version keep
     * their zero defaults, because the literal names none of them. Every game entry uses the same
     * id, so a lookup keyed by game id meets duplicates. The games of section 1 add a
     * backgroundcolor, have empty publicity and tags, and lack packageurl and classify. The single
     * game of section 10 has play_num 100, while every other game has 0.
     */
    public static GameCenterResultBean debugFakeBean() {
        // Every section object has the same shape: id, name, compact, showmore, styleCode, and the
        // three arrays categoryList, rankList and gameList, with only the arrays suited to that
        // section filled. Sections 1, 2, 3, 5 and 6 carry three games each, and section 10 carries
        // one. Sections 4 and 8 fill categoryList with four and six entries. Sections 7 and 9 fill
        // rankList with three ranks and one rank, each rank nesting its own gameList of three
        // games. In every section compact equals id, and some names are empty strings.
        String fake = "{\n" +
                "    \"gameCenterType\": 1,\n" +
                "    \"gameCenterVersion\": \"1.0.1\",\n" +
                "    \"gameCenterData\": [\n" +
                "    {\n" +
                "        \"id\": 1,\n" +
                "        \"name\": \"轮播图\",\n" +
                "        \"compact\": 1,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"rotationChart\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#348933\",\n" +
                "            \"tags\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#f43479\",\n" +
                "            \"tags\": []\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"\",\n" +
                "            \"backgroundcolor\": \"#56ed9a\",\n" +
                "            \"tags\": []\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 2,\n" +
                "        \"name\": \"精品美游\",\n" +
                "        \"compact\": 2,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"moreHorizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 3,\n" +
                "        \"name\": \"精品美游\",\n" +
                "        \"compact\": 3,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"singleHorizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 4,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 4,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"funcionList\",\n" +
                "        \"categoryList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"分类\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"排行\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"新游\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 4,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"推荐\"\n" +
                "        }],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 5,\n" +
                "        \"name\": \"新游推荐\",\n" +
                "        \"compact\": 5,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"horizontalList\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 6,\n" +
                "        \"name\": \"热门游戏\",\n" +
                "        \"compact\": 6,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"gallery\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 0,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 7,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 7,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"moreRanking\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"人气排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"精品排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"畅销排行\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 8,\n" +
                "        \"name\": \"游戏分类\",\n" +
                "        \"compact\": 8,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"category\",\n" +
                "        \"categoryList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"设计游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 2,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"休闲益智\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 3,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"棋牌游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 4,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"角色扮演\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 5,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"竞技游戏\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"id\": 6,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"动作游戏\"\n" +
                "        }],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 9,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 9,\n" +
                "        \"showmore\": 1,\n" +
                "        \"styleCode\": \"singleRanking\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [\n" +
                "        {\n" +
                "            \"id\": 1,\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"上手简单有趣休闲\",\n" +
                "            \"gameList\": [\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 364352,\n" +
                "                \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "                \"deviceOrientation\": \"landscape\",\n" +
                "                \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "                \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "                \"version\": \"1.5.0\",\n" +
                "                \"play_num\": 0,\n" +
                "                \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "                \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "                \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "                \"classify\": 7\n" +
                "            }]\n" +
                "        }],\n" +
                "        \"gameList\": []\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 10,\n" +
                "        \"name\": \"\",\n" +
                "        \"compact\": 10,\n" +
                "        \"showmore\": 2,\n" +
                "        \"styleCode\": \"bigPic\",\n" +
                "        \"categoryList\": [],\n" +
                "        \"rankList\": [],\n" +
                "        \"gameList\": [\n" +
                "        {\n" +
                "            \"id\": 364352,\n" +
                "            \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "            \"deviceOrientation\": \"landscape\",\n" +
                "            \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "            \"name\": \"抖抖-街机斗地主\",\n" +
                "            \"version\": \"1.5.0\",\n" +
                "            \"play_num\": 100,\n" +
                "            \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "            \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "            \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "            \"classify\": 7\n" +
                "        }]\n" +
                "    }]\n" +
                "}";
        // The anonymous TypeToken here resolves to the plain class, so passing
        // GameCenterResultBean.class would decode the same way. Gson skips keys with no matching
        // field instead of rejecting them. If the literal is edited into invalid JSON, the call
        // throws a JsonSyntaxException every time the method runs, not at compile time. In the
        // literal, the Java text \\/ becomes the JSON escape \/, which decodes to a plain slash,
        // so escaped and unescaped link values decode alike. The stray empty lines are JSON
        // whitespace and change nothing.
        return new Gson().fromJson(fake, new TypeToken<GameCenterResultBean>() {
        }.getType());
    }
    
    
    /**
     * Returns a newly parsed list of game entries that stands apart from any bean. It shares no
     * objects with debugFakeBean's result or with earlier calls, so the caller may add, remove or
     * edit entries without affecting anything else.
     */
    public static List<GameCenterData_Game> debugFakeGameList() {
        // An array of identical game objects that all share one id, with play_num 0 and the same
        // tags. The list therefore has many elements but only one distinct game, and any step that
        // removes duplicates by id would shrink it to a single element. The empty lines inside
        // several entries are JSON whitespace and do not affect the parse.
        String fake = "[\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "},\n" +
                "{\n" +
                "    \"id\": 364352,\n" +
                "    \"pic\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190411\\/5caea5de672b5.png\",\n" +
                "    \"deviceOrientation\": \"landscape\",\n" +
                "    \"icon\": \"http:\\/\\/assets.content.example\\/access\\/upload\\/20190319\\/5c909dc73468a.png\",\n" +
                "    \"name\": \"抖抖-街机斗地主\",\n" +
                "\n" +
                "    \"version\": \"1.5.0\",\n" +
                "    \"play_num\": 0,\n" +
                "    \"publicity\": \"纵横变换消除，创意益智休闲!\",\n" +
                "    \"tags\": [\"休闲\", \"消除\", \"单机\"],\n" +
                "    \"packageurl\": \"http://assets.content.example/sdkgame/364760/impossibleto100_pack.zip\",\n" +
                "    \"classify\": 7\n" +
                "}]";
        // The TypeToken is needed here. With List.class the element type would be lost, and Gson
        // would fill the list with generic map objects instead of GameCenterData_Game instances.
        // That mismatch surfaces as a ClassCastException only when an element is later read as
        // GameCenterData_Game. Gson builds an ArrayList for a List target, so the returned list
        // accepts additions and removals.
        return new Gson().fromJson(fake, new TypeToken<List<GameCenterData_Game>>() {
        }.getType());
    }
    
    /**
     * Returns the stored value as is. A result of 0 means either the payload had no data_version
     * key or it carried 0, and this bean cannot tell the two cases apart.
     */
    public long getData_version() {
        return this.data_version;
    }
    
    /**
     * Hands back the bean's own list, not a copy, so adding or removing through the result changes
     * this bean. It may be null when the payload lacked gameCenterData or setGameCenterData
     * received null. Call clone first when a list is needed that can change without touching this
     * bean.
     */
    public List<GameCenterData> getGameCenterData() {
        return this.gameCenterData;
    }
    
    /**
     * Returns null for the bean built by debugFakeBean, and for any payload without the key,
     * because no code here assigns a default ID.
     */
    public String getGameCenterID() {
        return this.gameCenterID;
    }
    
    /**
     * Returns the raw int. A payload without gameCenterType decodes to 0, and debugFakeBean's bean
     * returns 1.
     */
    public int getGameCenterType() {
        return this.gameCenterType;
    }
    
    /**
     * Returns the decoded text unchanged, or null when the payload omits the key. No trimming or
     * normalising happens here.
     */
    public String getGameCenterVersion() {
        return this.gameCenterVersion;
    }
    
    /**
     * Nothing in this class bounds the value or relates it to the size of gameCenterData. It may
     * therefore lie outside that list's index range, and code using it as an index has to check it
     * against the list first.
     */
    public int getMyGamePosition() {
        return this.myGamePosition;
    }
    
    /**
     * Uses the is prefix of boolean accessors and keeps the field's underscore, so tools that
     * derive property names from accessors see a property called has_more. It returns false both
     * for an explicit false in the payload and for a missing key.
     */
    public boolean isHas_more() {
        return this.has_more;
    }
    
    /**
     * Stores the value with no check, so negative numbers and 0 are accepted as they are.
     */
    public void setData_version(long data_version) {
        this.data_version = data_version;
    }
    
    /**
     * Keeps the passed reference itself, so later changes the caller makes to that list appear in
     * this bean. Passing null makes getGameCenterData return null. clone relies on this by
     * attaching its new list first and filling it afterwards.
     */
    public void setGameCenterData(List<GameCenterData> gameCenterData) {
        this.gameCenterData = gameCenterData;
    }
    
    /**
     * Accepts any string, including null and the empty string. Nothing here checks the ID's form.
     */
    public void setGameCenterID(String gameCenterID) {
        this.gameCenterID = gameCenterID;
    }
    
    /**
     * Stores any int. This class checks no set of allowed type values, so an unknown value passes
     * through to whatever reads it.
     */
    public void setGameCenterType(int gameCenterType) {
        this.gameCenterType = gameCenterType;
    }
    
    /**
     * Overwrites the stored text as given. Nothing compares it with the value it replaces.
     */
    public void setGameCenterVersion(String gameCenterVersion) {
        this.gameCenterVersion = gameCenterVersion;
    }
    
    /**
     * Changes only the flag. gameCenterData is not trimmed or extended to match it, so the two can
     * disagree after a direct set.
     */
    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
    
    /**
     * No range check against gameCenterData is made, so a later getMyGamePosition can return a
     * position the list does not have, including a negative one.
     */
    public void setMyGamePosition(int myGamePosition) {
        this.myGamePosition = myGamePosition;
    }
    
    /**
     * Builds the copy through the setters instead of calling super.clone. No Cloneable support is
     * needed, no CloneNotSupportedException can arise, and the covariant return type spares
     * callers a cast. The copy is shallow at the element level: primitives are copied, string
     * references are shared, and the list is new, but the GameCenterData objects inside it are the
     * same ones this bean holds.
     */
    @Override
    public GameCenterResultBean clone() {
        // Starts from a fresh instance, so any field not set below would keep its default. All
        // seven fields are assigned here. A field added to the class needs a matching line, or the
        // copy will silently drop its value.
        GameCenterResultBean gameCenterResultBean = new GameCenterResultBean();
        // The strings copied in the lines that follow are shared by reference. Strings are
        // immutable, so sharing them cannot let the copy and the original change each other's
        // values.
        gameCenterResultBean.setMyGamePosition(this.myGamePosition);
        gameCenterResultBean.setGameCenterType(this.gameCenterType);
        gameCenterResultBean.setHas_more(this.has_more);
        gameCenterResultBean.setGameCenterID(this.gameCenterID);
        gameCenterResultBean.setGameCenterVersion(this.gameCenterVersion);
        // A new list, so adding sections to or removing them from the copy leaves the original's
        // list unchanged. For example, with ten sections in the original, removing one from the
        // copy leaves the copy with nine and the original with ten.
        ArrayList arrayList = new ArrayList();
        // The list is attached before it is filled. This works only because the setter stores the
        // reference itself, so the entries added below land in the list the copy already holds.
        gameCenterResultBean.setGameCenterData(arrayList);
        // Copied before the null check, so the version carries over whether or not the original
        // has any sections.
        gameCenterResultBean.setData_version(this.data_version);
        // When the original's gameCenterData is null, the copy ends up with an empty list instead
        // of null. Right after cloning, the copy's getGameCenterData never returns null, so code
        // that tests for null treats the two beans differently.
        if (this.gameCenterData != null) {
            // addAll copies the references in order and keeps any duplicates, so each section
            // object is shared. Editing a section's fields through the copy shows up in the
            // original as well. Only changes to the list's membership stay separate.
            arrayList.addAll(this.gameCenterData);
        }
        // The returned bean is linked to this one only through the shared section objects and
        // strings. Later setter calls on either bean do not affect the other.
        return gameCenterResultBean;
    }
}

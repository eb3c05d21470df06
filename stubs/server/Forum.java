/*
 * Part of the wuyue backend stand-in: the star forum. Users post talks on a star's page, like them,
 * comment on them and reply to comments or replies; each author may delete their own talk, comment or reply.
 * In a reply list, toUserId is the reply's author: the user a reply to it goes to, and the one who may delete it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Forum {
    /** 说说、评论、回复都记作一条帖子 */
    private static final class Post {
        final int id;
        final int parentId;
        final Accounts.User author;
        final String content;
        final String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int starId;
        int toUserId;
        final Set<Accounts.User> likes = new LinkedHashSet<>();

        Post(int id, int parentId, Accounts.User author, String content) {
            this.id = id;
            this.parentId = parentId;
            this.author = author;
            this.content = content;
        }
    }

    private final Map<Integer, Post> talks = new HashMap<>();
    private final Map<Integer, Post> comments = new HashMap<>();
    private final Map<Integer, Post> replies = new HashMap<>();
    private final Accounts accounts;
    private int ids;

    Forum(WuyueServer server) {
        accounts = server.accounts;
        server.on("getForumTalkList", params -> {
            JsonArray list = new JsonArray();
            for (Post talk : newestFirst(talks)) {
                if (String.valueOf(talk.starId).equals(params.get("starId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", talk.id);
                    item.addProperty("starId", talk.starId);
                    item.addProperty("content", talk.content);
                    item.addProperty("create_date", talk.createDate);
                    item.addProperty("users_id", talk.author.id);
                    item.addProperty("photo", "");
                    item.addProperty("nickname", talk.author.nickname);
                    list.add(item);
                }
            }
            return WuyueServer.ok(WuyueServer.page(list, params));
        });
        accounts.on("saveForumTalkInfo", (user, params) -> {
            if (params.getOrDefault("content", "").trim().isEmpty()) {
                return WuyueServer.fail("评论内容不能为空");
            }
            Post talk = add(talks, 0, user, params.get("content"));
            talk.starId = Integer.parseInt(params.get("starId"));
            return WuyueServer.ok(null);
        });
        accounts.on("deleteForumTalk", (user, params) -> delete(talks, params.get("talkId"), user));
        server.on("getForumLikesSumNotOAuth", params -> likes(null, params.get("commentId")));
        accounts.on("getForumLikesSum", (user, params) -> likes(user, params.get("commentId")));
        server.on("getForumLikesUserName", params -> {
            JsonArray names = new JsonArray();
            Post talk = talks.get(Integer.parseInt(params.get("commentId")));
            if (talk != null) {
                for (Accounts.User user : talk.likes) {
                    JsonObject name = new JsonObject();
                    name.addProperty("nickname", user.nickname);
                    names.add(name);
                }
            }
            JsonObject data = new JsonObject();
            data.add("userName", names);
            return WuyueServer.ok(data);
        });
        accounts.on("getForumLikesInfo", (user, params) -> {
            Post talk = talks.get(Integer.parseInt(params.get("commentId")));
            if (talk == null) {
                return WuyueServer.fail("说说不存在");
            }
            if (!talk.likes.remove(user)) {
                talk.likes.add(user);
            }
            return WuyueServer.ok(null);
        });
        accounts.on("saveForumCommentInfo", (user, params) -> {
            if (!talks.containsKey(Integer.parseInt(params.get("talkId")))) {
                return WuyueServer.fail("说说不存在");
            }
            if (params.getOrDefault("content", "").trim().isEmpty()) {
                return WuyueServer.fail("评论内容不能为空");
            }
            add(comments, Integer.parseInt(params.get("talkId")), user, params.get("content"));
            return WuyueServer.ok(null);
        });
        server.on("getForumCommentByCommentId", params -> {
            JsonArray list = new JsonArray();
            for (Post comment : children(comments, params.get("talkId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", comment.id);
                item.addProperty("commentId", comment.parentId);
                item.addProperty("nickname", comment.author.nickname);
                item.addProperty("comment", comment.content);
                item.addProperty("comment_userId", comment.author.id);
                item.addProperty("create_date", comment.createDate);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("commentList", list);
            return WuyueServer.ok(data);
        });
        accounts.on("commentForumReply", (user, params) -> {
            if (!comments.containsKey(Integer.parseInt(params.get("commentId")))) {
                return WuyueServer.fail("评论不存在");
            }
            if (params.getOrDefault("content", "").trim().isEmpty()) {
                return WuyueServer.fail("评论内容不能为空");
            }
            Post reply = add(replies, Integer.parseInt(params.get("commentId")), user, params.get("content"));
            reply.toUserId = Integer.parseInt(params.get("toUserId"));
            JsonObject data = new JsonObject();
            data.addProperty("id", reply.id);
            data.addProperty("comment", reply.content);
            data.addProperty("commentDataId", reply.parentId);
            data.addProperty("commentUserId", user.id);
            data.addProperty("createDate", reply.createDate);
            return WuyueServer.ok(data);
        });
        server.on("getForumReplyList", params -> {
            JsonArray list = new JsonArray();
            for (Post reply : children(replies, params.get("commentId"))) {
                Accounts.User to = accounts.byId(reply.toUserId);
                JsonObject item = new JsonObject();
                item.addProperty("replyId", reply.id);
                item.addProperty("id", reply.id);
                item.addProperty("commentId", reply.parentId);
                item.addProperty("comment", reply.content);
                item.addProperty("create_date", reply.createDate);
                item.addProperty("replyName", reply.author.nickname);
                item.addProperty("toreplyName", to == null ? "" : to.nickname);
                item.addProperty("toUserId", reply.author.id);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("replyList", list);
            return WuyueServer.ok(data);
        });
        accounts.on("deleteComment", (user, params) -> {
            JsonObject answer = delete(comments, params.get("commentId"), user);
            replies.values().removeIf(reply -> !comments.containsKey(reply.parentId));
            return answer;
        });
        accounts.on("deleteReplyById", (user, params) -> delete(replies, params.get("replyId"), user));
    }

    private Post add(Map<Integer, Post> posts, int parentId, Accounts.User user, String content) {
        Post post = new Post(++ids, parentId, user, content);
        posts.put(post.id, post);
        return post;
    }

    private static List<Post> newestFirst(Map<Integer, Post> posts) {
        List<Post> list = new ArrayList<>(posts.values());
        list.sort((a, b) -> b.id - a.id);
        return list;
    }

    private static List<Post> children(Map<Integer, Post> posts, String parentId) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts.values()) {
            if (String.valueOf(post.parentId).equals(parentId)) {
                list.add(post);
            }
        }
        list.sort((a, b) -> a.id - b.id);
        return list;
    }

    /** 只能删除自己发的 */
    private JsonObject delete(Map<Integer, Post> posts, String id, Accounts.User user) {
        Post post = posts.get(Integer.parseInt(id));
        if (post == null) {
            return WuyueServer.fail("内容不存在");
        }
        if (post.author != user) {
            return WuyueServer.fail("只能删除自己发布的内容");
        }
        posts.remove(post.id);
        if (posts == talks) {
            comments.values().removeIf(comment -> !talks.containsKey(comment.parentId));
            replies.values().removeIf(reply -> !comments.containsKey(reply.parentId));
        }
        JsonObject answer = WuyueServer.ok(null);
        answer.addProperty("msg", "删除成功");
        return answer;
    }

    private JsonObject likes(Accounts.User user, String talkId) {
        Post talk = talks.get(Integer.parseInt(talkId));
        JsonObject data = new JsonObject();
        data.addProperty("flagLike", talk != null && user != null && talk.likes.contains(user));
        data.addProperty("LikeNum", talk == null ? 0 : talk.likes.size());
        data.addProperty("CommentNum", talk == null ? 0 : children(comments, talkId).size());
        return WuyueServer.ok(data);
    }
}

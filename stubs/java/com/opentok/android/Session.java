// Stand-in for the OpenTok Android SDK's Session (a video/voice call room). Rooms are kept in this
// process, keyed by session id: publishing a stream announces it to the other connected Session
// objects of the same id. Every listener call is posted to the main looper.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public static class Builder {
        private final String sessionId;

        /** The key is not checked here. */
        public Builder(Context context, String apiKey, String sessionId) {
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(sessionId);
        }
    }

    /** Connected sessions by session id. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final String sessionId;
    private SessionListener listener;
    private boolean connecting;
    private boolean connected;
    private final List<PublisherKit> published = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private List<Session> room() {
        List<Session> room = ROOMS.get(sessionId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(sessionId, room);
        }
        return room;
    }

    /** The other connected sessions of this id, as they are when called. */
    private List<Session> others() {
        List<Session> others = new ArrayList<>(room());
        others.remove(this);
        return others;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    /** Connects; onConnected follows, then onStreamReceived for each stream already published. */
    public void connect(String token) {
        // The token is ignored and connecting cannot fail here, unlike the OpenTok SDK, which
        // authenticates the token with its server and reports a failed connection through onError.
        if (connecting || connected) {
            return;
        }
        connecting = true;
        post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            room().add(this);
            if (listener != null) {
                listener.onConnected(this);
            }
            for (Session other : others()) {
                for (PublisherKit publisher : new ArrayList<>(other.published)) {
                    if (connected && listener != null) {
                        listener.onStreamReceived(this, publisher.stream);
                    }
                }
            }
        });
    }

    public void publish(PublisherKit publisher) {
        if (!connected || publisher.session != null) {
            return;
        }
        publisher.session = this;
        publisher.stream = new Stream(publisher);
        published.add(publisher);
        final Stream stream = publisher.stream;
        post(() -> {
            if (publisher.session != this) {
                return;
            }
            if (publisher.listener != null) {
                publisher.listener.onStreamCreated(publisher, stream);
            }
            for (Session other : others()) {
                if (other.listener != null) {
                    other.listener.onStreamReceived(other, stream);
                }
            }
        });
    }

    public void unpublish(PublisherKit publisher) {
        if (publisher == null || publisher.session != this) {
            return;
        }
        published.remove(publisher);
        publisher.session = null;
        final Stream stream = publisher.stream;
        post(() -> {
            if (publisher.listener != null) {
                publisher.listener.onStreamDestroyed(publisher, stream);
            }
            for (Session other : others()) {
                if (other.listener != null) {
                    other.listener.onStreamDropped(other, stream);
                }
            }
        });
    }

    public void subscribe(SubscriberKit subscriber) {
        if (!connected) {
            return;
        }
        subscriber.session = this;
        subscribers.add(subscriber);
        post(() -> {
            if (subscriber.session != this) {
                return;
            }
            if (subscriber.listener != null) {
                subscriber.listener.onConnected(subscriber);
            }
            if (subscriber.videoListener != null && subscriber.subscribeToVideo && subscriber.stream.hasVideo()) {
                subscriber.videoListener.onVideoDataReceived(subscriber);
            }
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        if (subscriber == null || subscriber.session != this) {
            return;
        }
        subscribers.remove(subscriber);
        subscriber.session = null;
    }

    /** Tells the subscribers of a published stream that its video was turned on or off. */
    void videoChanged(PublisherKit publisher) {
        final boolean enabled = publisher.stream.hasVideo();
        for (Session other : others()) {
            for (SubscriberKit subscriber : other.subscribers) {
                if (subscriber.stream == publisher.stream && subscriber.videoListener != null) {
                    post(() -> {
                        if (enabled) {
                            subscriber.videoListener.onVideoEnabled(subscriber, "publishVideo");
                        } else {
                            subscriber.videoListener.onVideoDisabled(subscriber, "publishVideo");
                        }
                    });
                }
            }
        }
    }

    /** Unpublishes this session's streams, leaves the room and calls onDisconnected. */
    public void disconnect() {
        connecting = false;
        if (!connected) {
            return;
        }
        for (PublisherKit publisher : new ArrayList<>(published)) {
            unpublish(publisher);
        }
        for (SubscriberKit subscriber : new ArrayList<>(subscribers)) {
            unsubscribe(subscriber);
        }
        connected = false;
        room().remove(this);
        post(() -> {
            if (listener != null) {
                listener.onDisconnected(this);
            }
        });
    }
}

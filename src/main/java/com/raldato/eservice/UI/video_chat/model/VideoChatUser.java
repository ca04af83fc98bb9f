/*
 * Wraps one mutable list of VideoChatUserDetails so the whole list can be passed as a single
 * Serializable object.
 */
package com.raldato.eservice.UI.video_chat.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The employees one can call by video (ICommunication/GetUsersForVideoChat); an intent extra. */
public class VideoChatUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the setter runs; the setter stores the caller's list itself, so later changes to
     * that list show here.
     */
    private ArrayList<VideoChatUserDetails> videoChatUserDetails;

    public ArrayList<VideoChatUserDetails> getVideoChatUserDetails() {
        return videoChatUserDetails;
    }

    public void setVideoChatUserDetails(ArrayList<VideoChatUserDetails> videoChatUserDetails) {
        this.videoChatUserDetails = videoChatUserDetails;
    }
}

/*
 * Wraps the list of history rows so a whole page can travel as one Serializable intent extra. The
 * list is held by reference and stays null until the setter runs.
 */
package com.raldato.eservice.UI.video_chat.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the employee's video calls (ICommunication/GetHistoryForVideoChat); an intent extra. */
public class VideoChatHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<VideoChatHistoryDetails> videoChatHistoryDetails;

    public ArrayList<VideoChatHistoryDetails> getVideoChatHistoryDetails() {
        return videoChatHistoryDetails;
    }

    public void setVideoChatHistoryDetails(ArrayList<VideoChatHistoryDetails> videoChatHistoryDetails) {
        this.videoChatHistoryDetails = videoChatHistoryDetails;
    }
}

package com.ixnevex.cloud.webtv.yunshang.entity.event;

/**
 * Posted on the event bus when a player got a vote: "updateAct" from the player list,
 * "updatePlayerList" from the player's page.
 */
public class PlayerMessageEvent {
    private final String message;
    private final Integer playerId;

    public PlayerMessageEvent(String message, Integer playerId) {
        this.message = message;
        this.playerId = playerId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPlayerId() {
        return playerId;
    }
}

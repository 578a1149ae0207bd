/*
 * A network event that carries a list position and a vote flag, held as a string and read and
 * written through plain accessors.
 */
package com.pelletia.maomeng.domain.event;

import com.evlavio.base.net.NetEvent;

public class RankActionEvent extends NetEvent
{
    public int position;
    public String isVote;

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public String getIsVote()
    {
        return isVote;
    }

    public void setIsVote(String isVote)
    {
        this.isVote = isVote;
    }
}

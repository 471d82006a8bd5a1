/*
 * Holds a user's question-bank VIP status, returning "" for a missing end time so callers need no
 * null check.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

public class UserVipInfoBean implements Serializable {

  private String tikuVipEndTime;
  private int ifTikuVip;

  public String getTikuVipEndTime() {
    // Turns a null end time into "", so a caller can test isEmpty() alone.
    return tikuVipEndTime == null ? "" : tikuVipEndTime;
  }

  public void setTikuVipEndTime(String tikuVipEndTime) {
    this.tikuVipEndTime = tikuVipEndTime;
  }

  public int getIfTikuVip() {
    return ifTikuVip;
  }

  public void setIfTikuVip(int ifTikuVip) {
    this.ifTikuVip = ifTikuVip;
  }
}

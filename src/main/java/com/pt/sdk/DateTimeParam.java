/*
 * Holds a date as yyyymmdd and a time as hhmmss, taken from the DATE and TIME values of a status
 * or request frame. A date beginning with "00" has those two characters replaced by "20", and any
 * other date is kept as given.
 */
package com.pt.sdk;

public class DateTimeParam {

    public final String date;
    public final String time;

    public DateTimeParam() {
        this.date = "20000101"; // yyyymmdd
        this.time = "000000"; // hhmmss
    }

    public DateTimeParam(BaseStatus frm) {
        String dt = frm.getValue(BaseStatus.Key.DATE);

        if (dt.startsWith("00"))
            date = "20" + dt.substring(2);
        else
            date = dt;

        time = frm.getValue(BaseStatus.Key.TIME);
    }

    public DateTimeParam(BaseRequest frm) {
        String dt = frm.getValue(BaseRequest.Key.DATE);

        if (dt.startsWith("00"))
            date = "20" + dt.substring(2);
        else
            date = dt;

        time = frm.getValue(BaseRequest.Key.TIME);
    }

   /**
    * Slices fixed positions, so it needs a date of at least 8 characters and a time of at least 6,
    * otherwise substring throws StringIndexOutOfBoundsException.
    */
   @Override
    public String toString() {     // yyyy-mm-ddThh:mm:ss
        return String.format("%s-%s-%sT%s:%s:%s",date.substring(0,4),date.substring(4,6),date.substring(6,8),
                time.substring(0,2),time.substring(2,4),time.substring(4,6));
    }

}

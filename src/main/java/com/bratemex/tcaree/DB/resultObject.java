/*
 * Pairs a boolean status with a message string so a method can return both. Status defaults to
 * false and the message to an empty string unless a constructor is given them.
 */
package com.bratemex.tcaree.DB;

public class resultObject {

    private boolean _statu;
    private String _message;

    public resultObject(){
        _statu = false;
        _message = "";
    }

    public resultObject(boolean sts){
        _statu = sts;
        _message = "";
    }

    public resultObject(boolean sts, String msg){
        _statu = sts;
        _message = msg;
    }

    public boolean getStatus(){
        return _statu;
    }

    public void setStatus(boolean val){
        _statu = val;
    }

    public String getMessage(){return _message;}

    public void setMesage(String val){_message = val;}

    public void finalize() throws Throwable {
        super.finalize();
    }

}

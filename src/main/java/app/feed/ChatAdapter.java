/*
 * Shows a chat in a list from three parallel lists indexed by position: message text, time text
 * and a flag that picks the side. Every row inflates one layout that holds both a user section and
 * an admin section. getView shows one section, hides the other and fills the shown section's text
 * and time.
 */
package app.feed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tl.likeworld.R;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {
    /**
     * The row count comes from messages, so times and usernameAgentFlags need an entry at every
     * index it has, or getView throws IndexOutOfBoundsException.
     */
    public ArrayList<String> messages;
    public ArrayList<String> times;
    public ArrayList<String> usernameAgentFlags;
    public Context context;
    public LayoutInflater inflater;

    public ChatAdapter(Context context, ArrayList<String> messages, ArrayList<String> times, ArrayList<String> usernameAgentFlags, ArrayList<String> dates) {
        this.context = context;
        this.messages = messages;
        this.times=times;
        this.usernameAgentFlags=usernameAgentFlags;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {

        Log.e("Size Chat",messages.size()+"*");
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MessageHolder holder = null;
        // A recycled row already carries its MessageHolder in its tag, so findViewById runs only
        // once per inflated view.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_chat_even, viewGroup, false);
            holder = new MessageHolder(view);
            view.setTag(holder);
        } else {
            holder = (MessageHolder) view.getTag();
        }
        // flag "1" shows the message in the user layout, anything else in the admin layout
        if (usernameAgentFlags.get(position).equals("1"))
        {
            // Both sections are set on every bind because a recycled row may still show the other
            // one.
            holder.userLayout.setVisibility(View.VISIBLE);
            holder.adminLayout.setVisibility(View.GONE);
            holder.userText.setText(messages.get(position));
            holder.userTime.setText(times.get(position));
        }
       else
       {
           holder.userLayout.setVisibility(View.GONE);
           holder.adminLayout.setVisibility(View.VISIBLE);
           holder.adminText.setText(messages.get(position));
           holder.adminTime.setText(times.get(position));
       }

        return view;
    }

    /**
     * Caches the six views of one row: text and datetime belong to the user section, and text1 and
     * datetime1 to the admin section.
     */
    public class MessageHolder {
        public TextView userText, adminText,userTime,adminTime;
        public LinearLayout userLayout, adminLayout;

        public MessageHolder(View view) {
            userText = view.findViewById(R.id.text);
            userTime = view.findViewById(R.id.datetime);
            adminText = view.findViewById(R.id.text1);
            adminTime = view.findViewById(R.id.datetime1);
            userLayout = view.findViewById(R.id.user);
            adminLayout = view.findViewById(R.id.admin);
        }
    }


}

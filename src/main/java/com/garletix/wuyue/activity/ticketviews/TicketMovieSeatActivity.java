/*
 * Lets the user pick up to four seats from a fixed 10-by-12 hall and lists the picked seats below
 * the hall. onCreate reads the movie extras and builds the 120 seat entities first, then creates
 * the two adapters over those lists, then wires the listeners, since each step uses what the step
 * before made. A seat tap goes to the seat adapter, after which updateTicket copies the adapter's
 * selection into selecttiekts for the ticket grid. A delete in that grid hands the seat's id back
 * to the seat adapter.
 */
package com.garletix.wuyue.activity.ticketviews;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.BaseActivity;
import com.garletix.wuyue.adapter.TicketMovieSeatAdapter;
import com.garletix.wuyue.adapter.TicketSeatTicketAdapter;
import com.garletix.wuyue.bean.TicketMovieSeatEntity;
import com.garletix.wuyue.utils.ToastUtils;
import com.garletix.wuyue.view.GDGridView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TicketMovieSeatActivity extends BaseActivity implements View.OnClickListener {
    private SwipeMenuRecyclerView movieseat_recy;
    private TicketMovieSeatAdapter seatAdapter;
    private TicketSeatTicketAdapter seatTicketAdapter;
    private GDGridView movieseat_grid;
    private TextView movieseat_title_tv,
            movieseat_time_tv,
            movieseat_buyticket_tv;
    private List<TicketMovieSeatEntity> productEntities;
    private List<TicketMovieSeatEntity> selecttiekts;
    private String movieId = "";
    private String movieTitle = "";
    private String movieTime = "";
    private String movieFileId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_tickemovietseat);
        initData();
        initView();
        setLisener();
    }

    public void initData() {
        // getStringExtra gives null for a missing extra, which replaces the empty-string defaults
        // above.
        movieId = getIntent().getStringExtra("movieId");
        movieTitle = getIntent().getStringExtra("movieTitle");
        movieTime = getIntent().getStringExtra("movieTime");
        movieFileId = getIntent().getStringExtra("movieFileId");
        productEntities = new ArrayList<>();
        selecttiekts = new ArrayList<>();
        // 120 seats laid out as 10 rows of 12
        for (int i = 0; i < 120; i++) {
            TicketMovieSeatEntity ticketMoviewSeat = new TicketMovieSeatEntity();
            ticketMoviewSeat.setCanSelect(true);
            // Ids run from 1 to 120 while list positions run from 0 to 119, so a seat's id is
            // always one more than its position.
            ticketMoviewSeat.setId(i + 1 + "");
            ticketMoviewSeat.setSelect(false);
            // The row is i / 12 + 1 and the seat is i % 12 + 1; for i = 25 this gives row 3, seat
            // 2, with id "26".
            ticketMoviewSeat.setName(i / 12 + 1 + "排" + (i % 12 + 1) + "号");
            productEntities.add(ticketMoviewSeat);
        }

    }

    public void initView() {
        setTitleName("万达电影城石家庄店");
        movieseat_recy = (SwipeMenuRecyclerView) findViewById(R.id.movieseat_recy);
        // Twelve spans match the 12 seats per row built in initData, so each row of data fills one
        // grid row.
        movieseat_recy.setLayoutManager(new GridLayoutManager(this, 12));
        movieseat_recy.setSwipeItemClickListener(mItemClickListener);
        seatAdapter = new TicketMovieSeatAdapter(productEntities);
        movieseat_recy.setAdapter(seatAdapter);

        movieseat_grid = (GDGridView) findViewById(R.id.movieseat_grid);
        seatTicketAdapter = new TicketSeatTicketAdapter(this, selecttiekts);
        movieseat_grid.setAdapter(seatTicketAdapter);


        movieseat_title_tv = (TextView) findViewById(R.id.movieseat_title_tv);
        movieseat_time_tv = (TextView) findViewById(R.id.movieseat_time_tv);
        movieseat_buyticket_tv = (TextView) findViewById(R.id.movieseat_buyticket_tv);
        movieseat_title_tv.setText(movieTitle);
        movieseat_time_tv.setText(movieTime);

    }

    public void setLisener() {
        movieseat_buyticket_tv.setOnClickListener(this);
        seatTicketAdapter.setDeleteItemClicer(new TicketSeatTicketAdapter.DeleteItemClicer() {
            @Override
            public void deleletItem(int postion) {
                // Maps the ticket grid position to a seat through selecttiekts, then passes that
                // seat's id to the seat adapter.
                seatAdapter.setSeatSelectById(selecttiekts.get(postion).getId());

            }
        });
    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // More than 3 already selected means the cap of four is reached. In that case only a
            // tap on a seat already in the selection reaches the adapter, and any other tap gets
            // the toast instead.
            if (seatAdapter.getSelectDatas().size() > 3) {
                if (seatAdapter.getSelectDatas().contains(productEntities.get(position))) {
                    seatAdapter.setSeatSelect(position);
                    updateTicket();
                } else {
                    ToastUtils.showToast(TicketMovieSeatActivity.this, "最多可买4张票");
                }

            } else {
                seatAdapter.setSeatSelect(position);
                updateTicket();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.movieseat_buyticket_tv:
                ToastUtils.showToast(TicketMovieSeatActivity.this, "暂未开放");
                break;
        }
    }

    public void updateTicket() {
        if (selecttiekts.size() > 0) {
            // The list is emptied and refilled in place rather than replaced, so it stays the same
            // object that was given to the ticket adapter in initView.
            selecttiekts.clear();
        }
        for (TicketMovieSeatEntity ticketSeatEntity : seatAdapter.getSelectDatas()) {
            selecttiekts.add(ticketSeatEntity);
        }
        // Without this call the ticket grid would not redraw after the refill.
        seatTicketAdapter.notifyDataSetChanged();
    }


}

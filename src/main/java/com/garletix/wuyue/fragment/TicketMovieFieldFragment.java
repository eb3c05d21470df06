/*
 * Lists the play times of one movie and opens the seat screen for a tapped one. newInstance packs
 * a MovieFiled plus the movie id and title into the fragment's arguments, and initData reads them
 * back. initData uses the empty-state layout and recycler view that initView looks up, so initView
 * must run first. One list, productEntities, feeds the adapter and is indexed by the click
 * listener, so a tapped row position maps straight to its play time.
 */
package com.garletix.wuyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.garletix.wuyue.R;
import com.garletix.wuyue.activity.ticketviews.TicketMovieSeatActivity;
import com.garletix.wuyue.adapter.TicketMovieFieldAdapter;
import com.garletix.wuyue.bean.TicketMoviceFieldEntity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TicketMovieFieldFragment extends BaseFragment {
    private LinearLayout filed_nodatas_ll;
    private SwipeMenuRecyclerView moviefield_recy;
    private TicketMovieFieldAdapter fieldAdapter;
    private String movieId = "";
    private String movieTitle = "";

    /**
     * Shared by the adapter and mItemClickListener; both must see the same instance for positions
     * to line up.
     */
    private List<TicketMoviceFieldEntity.ContentData.MovieFiled.Filed> productEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticketmoviefield;
    }

    /**
     * The keys "datas", "movieId" and "movieTitle" must match the ones initData reads; the
     * MovieFiled travels as a Serializable.
     */
    public static TicketMovieFieldFragment newInstance(TicketMoviceFieldEntity.ContentData.MovieFiled movieFileds, String movieId, String movieTitle) {
        TicketMovieFieldFragment ticketMovieFieldFragment = new TicketMovieFieldFragment();
        Bundle data = new Bundle();
        data.putSerializable("datas", movieFileds);
        data.putString("movieId", movieId);
        data.putString("movieTitle", movieTitle);
        ticketMovieFieldFragment.setArguments(data);
        return ticketMovieFieldFragment;
    }

    @Override
    protected void initView(View view) {
        filed_nodatas_ll = (LinearLayout) view.findViewById(R.id.filed_nodatas_ll);
        moviefield_recy = (SwipeMenuRecyclerView) view.findViewById(R.id.moviefield_recy);
        moviefield_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // mItemClickListener is a field initializer, so it is already set when initView runs.
        moviefield_recy.setSwipeItemClickListener(mItemClickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on arguments having been set through newInstance.
        movieId = getArguments().getString("movieId");
        movieTitle = getArguments().getString("movieTitle");
        TicketMoviceFieldEntity.ContentData.MovieFiled movieFiled = (TicketMoviceFieldEntity.ContentData.MovieFiled) getArguments().getSerializable("datas");
        productEntities = new ArrayList<>();

        // With no MovieFiled passed, the list stays empty and the empty-state layout is shown
        // below.
        if (movieFiled != null) {
            productEntities.clear();
            productEntities.addAll(movieFiled.play_time_info);
        }

        // For example, three play times hide the empty-state layout, while zero shows it above the
        // empty list.
        if (productEntities.size() > 0) {
            filed_nodatas_ll.setVisibility(View.GONE);
        } else {
            filed_nodatas_ll.setVisibility(View.VISIBLE);
        }
        // The adapter gets the same list object that the click listener reads from.
        fieldAdapter = new TicketMovieFieldAdapter(productEntities);
        moviefield_recy.setAdapter(fieldAdapter);
    }


    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // movieTime is play_date and field_time joined by one space, and ticket_movie_id is
            // sent under the key "movieFileId".
            startActivity(new Intent(getActivity(), TicketMovieSeatActivity.class).putExtra("movieId", movieId).putExtra("movieTitle", movieTitle).putExtra("movieTime", productEntities.get(position).play_date + " " + productEntities.get(position).field_time).putExtra("movieFileId", productEntities.get(position).ticket_movie_id));
        }
    };

}

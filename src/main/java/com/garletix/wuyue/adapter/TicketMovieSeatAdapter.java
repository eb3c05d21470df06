/*
 * Backs a RecyclerView of cinema seats, drawing each seat as a selected or free image according to
 * its entity's select flag. Toggle calls, by position or by id, flip that flag, keep selectDatas
 * in step and redraw the rows. Callers read the picked seats through getSelectDatas, which returns
 * the same list object the adapter changes.
 */
package com.garletix.wuyue.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garletix.wuyue.R;
import com.garletix.wuyue.bean.TicketMovieSeatEntity;

import java.util.ArrayList;
import java.util.List;

public class TicketMovieSeatAdapter extends RecyclerView.Adapter<TicketMovieSeatAdapter.ViewHolder>{

    private List<TicketMovieSeatEntity> datas;

    /**
     * Seats in the order they were toggled on; each toggle off removes one equal entry.
     */
    public List<TicketMovieSeatEntity> selectDatas = new ArrayList<>();

    public TicketMovieSeatAdapter (List<TicketMovieSeatEntity> datas){
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TicketMovieSeatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketMovieSeatAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_ticketmovieseat_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(TicketMovieSeatAdapter.ViewHolder holder, int position) {
        // Rows are recycled, so both branches must set the image or an old seat's state would
        // show.
        if (datas.get(position).isSelect()){
            holder.movieseat_img.setImageResource(R.mipmap.zuowei_yx);
        }else {
            holder.movieseat_img.setImageResource(R.mipmap.zuowei_kx);
        }



    }

    public void setSeatSelect(int postion){
        if (datas.get(postion).isSelect()){
            datas.get(postion).setSelect(false);
            removieSelectDatas(datas.get(postion));
        }else {
            datas.get(postion).setSelect(true);
            addSelectDatas(datas.get(postion));
        }
        // Redraws every row, not only the toggled one.
        notifyDataSetChanged();
    }

    /**
     * Only the first seat whose id equals the given one is toggled; with no match nothing changes
     * and no redraw happens.
     */
    public void setSeatSelectById(String id){
        for (TicketMovieSeatEntity entity : datas){
            if (entity.getId().equals(id)){
                if (entity.isSelect()){
                    entity.setSelect(false);
                    removieSelectDatas(entity);
                }else {
                    entity.setSelect(true);
                    addSelectDatas(entity);
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void addSelectDatas(TicketMovieSeatEntity entity){
        selectDatas.add(entity);
    }

    public void removieSelectDatas(TicketMovieSeatEntity entity){
        if (selectDatas.size()>0){
            // remove(Object) drops only the first entry equal by equals, so a seat added twice
            // needs two removals.
            selectDatas.remove(entity);
        }
    }

    public List<TicketMovieSeatEntity> getSelectDatas(){
        return selectDatas;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView movieseat_img;

        public ViewHolder(View itemView) {
            super(itemView);
            movieseat_img = (ImageView) itemView.findViewById(R.id.movieseat_img);
        }
    }

}
